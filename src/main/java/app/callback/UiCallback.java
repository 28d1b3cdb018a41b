/*
 * Declares callbacks through which UI code shows messages, replaces lists and refreshes.
 */
package app.callback;

import java.util.List;

/**
 * General UI callback
 */
public interface UiCallback {

    void showMessage(String message);

    void updateList(List<Object> listData, int categoryType);

    void refresh();
}
