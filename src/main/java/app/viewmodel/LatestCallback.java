/*
 * Forwards a loader's results for the latest list into a GroupViewModel: messages go to
 * errorMessage and each delivered list to latestItems, ignoring the total count.
 */
package app.viewmodel;

import app.callback.UiCallback;

import java.util.List;

public class LatestCallback implements UiCallback {

  public final GroupViewModel viewModel;

  public LatestCallback(GroupViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public void refresh() {
  }

  @Override public void showMessage(String msg) {
    viewModel.errorMessage.setValue(msg);
  }

  @Override public void updateList(List<Object> entities, int total) {
    viewModel.latestItems.setValue(entities);
  }
}
