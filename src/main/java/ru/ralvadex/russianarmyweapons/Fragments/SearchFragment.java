/*
 * Runs a text search over the stored weapons and shows the matches in a grid. onCreateView creates
 * the WeaponDao and the SearchAdapter; search() clears the adapter and passes the query and
 * language to WeaponDao.search. Results come back through UiCallback.updateList into showResults,
 * which fills the adapter and clears the loading state, after which the query is stored as the
 * adapter's filter. search and showResults do nothing until onCreateView has created the adapter.
 * A tap opens the chosen result through the callback.
 */
package ru.ralvadex.russianarmyweapons.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.adapters.SearchAdapter;
import app.callback.UiCallback;
import app.weapon.db.DataStore;
import app.weapon.db.WeaponDao;
import app.model.AppItem;
import app.settings.BaseFragment;

import java.util.List;

import ru.ralvadex.russianarmyweapons.R;

public class SearchFragment extends BaseFragment {
    public SearchAdapter resultsAdapter;
    public RecyclerView resultsView;

    @Override
    public void reloadItems() { }

    public void showResults(List<Object> items) {
        // Returns early until onCreateView has created the adapter.
        if (resultsAdapter == null) return;
        resultsAdapter.clear();
        // The results replace the adapter's contents rather than being added to earlier ones.
        resultsAdapter.items.addAll(items);
        resultsAdapter.notifyDataSetChanged();
        notifyLoading(false);
    }

    public void search(final String constraint, String language) {
        if (resultsAdapter == null) return;
        // Old results are dropped first, so a query with no answer leaves the list empty.
        resultsAdapter.clear();
        DataStore dbHolder = dataStore;
        ((WeaponDao) dbHolder).search(new UiCallback() {
            @Override
            public void refresh() { }

            @Override
            public void updateList(List<Object> data, int operation) {
                showResults(data);
                // The filter is set after the items are in place; constraint is final so this
                // callback can capture it.
                resultsAdapter.filter = constraint;
            }

            @Override
            public void showMessage(String message) { }
        }, constraint, language);
    }

    @Override public void onItemClick(int i) {
        if (callback != null) {
            // Search results are AppItem entries; their title and timestamp are passed along with
            // the item.
            final AppItem item = (AppItem) resultsAdapter.items.get(i);
            callback.openWeapon(item, item.title, item.timestamp);
        }
    }

    @Override public void onItemLongClick(int i) { }

    @Override public void onItemDelete(int i) { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        activity.getApplicationContext();
        dataStore = new WeaponDao(activity);

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // resultsView must be found before applyConfiguration, since updateGridSpan sets its
        // layout manager.
        resultsView = rootView.findViewById(R.id.recyclerView);
        resultsAdapter = new SearchAdapter(activity);

        Configuration configuration = getResources().getConfiguration();
        applyConfiguration(configuration);

        resultsView.setAdapter(resultsAdapter);
        resultsAdapter.listener = this;

        return rootView;
    }

    @Override
    public void applyConfiguration(Configuration configuration) {
        final int orientation = configuration.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape one extra column is added when twoPanel is false, as in the other
            // screens.
            int col = AppHelper.getColumnCount(activity) + (twoPanel ? 0 : 1);
            updateGridSpan(col);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int col = AppHelper.getColumnCount(activity);
            updateGridSpan(col);
        }
    }

    public void updateGridSpan(int col) {
        // No span lookup is set, so each result takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), col);
        resultsView.setLayoutManager(layoutManager);
    }

    @Override
    public void refresh() { }
}
