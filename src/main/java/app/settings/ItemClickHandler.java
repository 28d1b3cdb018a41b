/*
 * Opens the AppItem at a clicked position of a MainFragment's top adapter through the fragment's
 * callback, passing an empty title and the item's timestamp; long clicks and deletes do nothing.
 */
package app.settings;

import app.callback.ItemActionListener;
import app.model.AppItem;

import ru.ralvadex.russianarmyweapons.Fragments.MainFragment;

public class ItemClickHandler implements ItemActionListener {

    public final MainFragment fragment;

    public ItemClickHandler(MainFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(int position) {
        // Clicks are dropped when the fragment has no callback.
        if (null != fragment.callback) {
            AppItem book = (AppItem) fragment.topAdapter.items.get(position);
            fragment.callback.openWeapon(book, "", book.timestamp);
        }

    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onItemDelete(int position) {

    }
}
