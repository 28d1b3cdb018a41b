package ru.ralvadex.russianarmyweapons.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.util.AppHelper;

import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import app.adapters.ContentAdapter;
import app.weapon.db.DataStore;
import app.weapon.db.WeaponDao;
import app.model.AppItem;
import app.model.Label;
import app.settings.BaseFragment;
import app.viewmodel.PageViewModel;
import app.viewmodel.PageViewModelFactory;

import java.util.ArrayList;
import java.util.Random;

import ru.ralvadex.russianarmyweapons.R;

/**
 * Fragment showing one list of weapon entries chosen by the ranks value, with native ads mixed
 * into the adapter list after the data arrives.
 */
public class ListFragment extends BaseFragment {
    public ContentAdapter adapter;
    public RecyclerView recyclerView;

    public PageViewModel viewModel;

    public int ranks;

    @Override
    public void reloadItems() {
        // Ads in items are spliced into the adapter list; nothing happens while either list is
        // empty.
        if (!items.isEmpty() && !adapter.items.isEmpty()) {
            Random r = new Random();
            for (Object object : items) {
                // The index is drawn from 3 up to size, so ads never land in the first three
                // positions. With 10 entries, nextInt(8) + 3 gives 3 to 10, and 10 appends at the
                // end; a list of fewer than 3 entries gets the ad at its end. The list grows by one
                // on each pass, so later ads may land further along.
                int size = adapter.items.size();
                int idx = size < 3 ? size : r.nextInt(size - 2) + 3;
                adapter.items.add(idx, object);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the previous ad list before asking for new ads, so ads from an earlier load are not
     * counted again.
     */
    public void loadAds() {
        if (!adsDisabled) {
            if (items == null) items = new ArrayList<>();
            items.clear();

            NativeAdLoaderConfiguration.Builder builder = new NativeAdLoaderConfiguration.Builder(activity.getString(R.string.advertisement_id), true);
            builder.setImageSizes("small");
            NativeAdLoaderConfiguration config = builder.build();

            // Two ads for fewer than 13 items, one for 14 to 24 items, none otherwise
            int adCount = 1;
            // The ad count depends on the list size at this moment, so this must run after the
            // adapter has been filled. For example, 12 entries give 2 ads, 20 entries give 1 ad,
            // and 13 or 30 entries give none.
            int size = adapter.items.size();
            if (size < 13) adCount = 2;
            else if (size <= 13 || size >= 25) adCount = 0;

            loadNativeAds(config, adCount);
        }
    }

    /**
     * Builds the argument bundle that onCreateView reads back. The keys here must match the ones
     * read there.
     */
    public static Bundle createArguments(int position, boolean twoPanel, String lang,
                                         boolean disabledAds) {
        Bundle args = new Bundle();
        args.putInt("MyKeyRanks", position);
        args.putString("COUNTRY_LANGUAGE", lang);
        args.putBoolean("MytwoPanel", twoPanel);
        args.putBoolean("DISABLE_ADS", disabledAds);
        return args;
    }

    @Override public void onItemClick(int i) {
        if (callback != null) {
            final AppItem item = (AppItem) adapter.items.get(i);
            callback.openWeapon(item, item.title, item.timestamp);
        }
    }

    @Override public void onItemLongClick(int i) { }

    @Override
    public void onItemDelete(final int i) {
        // chapterCount is set to 0 before the store update, so the stored row carries the cleared
        // value. The row is removed from the list first so the UI changes even without a store.
        final AppItem item = (AppItem) adapter.items.get(i);
        item.chapterCount = 0;
        adapter.items.remove(i);
        adapter.notifyDataSetChanged();

        DataStore dbHolder = dataStore;
        if (dbHolder != null) ((WeaponDao) dbHolder).updateFavorite(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the view model is built, because the factory needs ranks and
        // countryLanguage.
        Bundle arguments = getArguments();
        ranks = arguments.getInt("MyKeyRanks");
        countryLanguage = arguments.getString("COUNTRY_LANGUAGE");
        twoPanel = arguments.getBoolean("MytwoPanel");
        adsDisabled = arguments.getBoolean("DISABLE_ADS", false);

        activity = getActivity();
        activity.getApplicationContext();
        dataStore = new WeaponDao(activity);
        PageViewModelFactory pageViewModelFactory = new PageViewModelFactory(getActivity().getApplication(), ranks, countryLanguage);
        // The view model is scoped to getViewModelStore(), so fragments sharing that owner get the
        // same PageViewModel instance.
        viewModel = new ViewModelProvider(getViewModelStore(), pageViewModelFactory).get(PageViewModel.class);

        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        adapter = new ContentAdapter(activity);
        // Row actions are shown only for the list opened with ranks -2.
        adapter.actionsVisible = ranks == -2;
        recyclerView.setAdapter(adapter);
        adapter.listener = this;

        Configuration configuration = getResources().getConfiguration();
        // The adapter must be set before this call, because the span lookup reads adapter.items.
        applyConfiguration(configuration);

        refresh();
        return rootView;
    }

    @Override
    public void applyConfiguration(Configuration configuration) {
        final int orientation = configuration.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape one extra column is added when twoPanel is false.
            int col = AppHelper.getColumnCount(activity) + (twoPanel ? 0 : 1);
            updateGridSpan(col);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int col = AppHelper.getColumnCount(activity);
            updateGridSpan(col);
        }
    }

    public void updateGridSpan(final int col) {
        GridLayoutManager staggeredLayoutManager = new GridLayoutManager(getActivity(), col);
        staggeredLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Labels, UnifiedNativeAd and NativeGenericAd fill a row; others take one column.
                return (adapter.items.get(position) instanceof Label || adapter.items.get(position) instanceof UnifiedNativeAd || adapter.items.get(position) instanceof NativeGenericAd) ? col : 1;
            }
        });
        recyclerView.setLayoutManager(staggeredLayoutManager);
    }

    @Override
    public void refresh() {
        notifyLoading(true);
        viewModel.setLanguage(countryLanguage);

        // Each new emission rebuilds the adapter and then reloads ads. The ad flag is raised
        // before loading and cleared once the data arrives. The observer of an earlier refresh or
        // view is removed first, so each emission is handled once.
        viewModel.getItems().removeObservers(this);
        viewModel.getItems().observe(this, items -> {
            if (adapter == null) return;

            adapter.clear();
            for(Object object : items)
                adapter.addItem(object);
            adapter.filter = "";
            notifyLoading(false);
            loadAds();
        });
    }
}
