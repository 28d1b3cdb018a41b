/*
 * Handles clicks and deletions on the items of a MainFragment's bottom adapter. A click opens the
 * AppItem at that position through the fragment's callback, with an empty title and the item's
 * timestamp. A delete removes the item from the adapter and writes the change to the data store.
 */
package app.settings;

import app.adapters.ContentAdapter;
import app.callback.ItemActionListener;
import app.model.AppItem;
import app.weapon.db.WeaponDao;

import ru.ralvadex.russianarmyweapons.Fragments.MainFragment;

public class ItemActionHandler implements ItemActionListener {
    public final MainFragment fragment;

    public ItemActionHandler(MainFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(int position) {
        // Clicks are ignored while the fragment has no callback.
        if (null != fragment.callback) {
            AppItem book = (AppItem) fragment.bottomAdapter.items.get(position);
            fragment.callback.openWeapon(book, "", book.timestamp);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onItemDelete(int position) {
        AppItem item = (AppItem) fragment.bottomAdapter.items.get(position);
        item.chapterCount = 0;
        ContentAdapter adapter = fragment.bottomAdapter;
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();

        // Runs after the removal, so the panel check sees the shortened list.
        fragment.updatePanelVisibility();

        if (fragment.dataStore != null) {
            WeaponDao db = (WeaponDao) fragment.dataStore;
            db.updateFavorite(item);
        }
    }
}
