/*
 * Forwards a loader's results for the top list into a GroupViewModel: messages go to errorMessage
 * and each delivered list to topItems, ignoring the total count.
 */
package app.viewmodel;

import app.callback.UiCallback;

import java.util.List;

public class TopCallback implements UiCallback {

  public final GroupViewModel viewModel;

  public TopCallback(GroupViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public void refresh() {
  }

  @Override public void showMessage(String msg) {
    viewModel.errorMessage.setValue(msg);
  }

  @Override public void updateList(List<Object> entities, int total) {
    viewModel.topItems.setValue(entities);
  }
}
