/*
 * Builds the home screen: two horizontal strips of items (titled with the most-viewed and
 * latest-updates strings) above a grid of category entries, all fed by one GroupViewModel.
 * onCreateView reads the language and ad setting from PrefsHelper, creates the view model, the
 * three adapters, their layout managers and the banner. It must run before refresh and loadAds,
 * because both use the views and adapters it creates. onResume calls refresh, which subscribes to
 * the view model's LiveData; the category observer then updates panel visibility, clears the
 * loading state and loads the banner. reloadContent syncs data through WeaponDao and then calls
 * refresh again.
 */
package ru.ralvadex.russianarmyweapons.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.util.AppHelper;

import app.adapters.ContentAdapter;
import app.adapters.ItemAdapter;
import app.ads.BannerAd;
import app.callback.UiCallback;
import app.weapon.db.DataStore;
import app.weapon.db.WeaponDao;
import app.model.Label;
import app.model.MenuItem2;
import app.prefs.PrefsHelper;
import app.settings.BaseFragment;
import app.settings.ItemActionHandler;
import app.settings.ItemClickHandler;
import app.viewmodel.GroupViewModel;
import app.viewmodel.GroupViewModelFactory;

import java.util.List;

import ru.ralvadex.russianarmyweapons.R;

public class MainFragment extends BaseFragment {
    public RecyclerView recyclerView;

    public ItemAdapter mainAdapter;
    /**
     * The top strip; its clicks go to an ItemClickHandler wrapping this fragment.
     */
    public ContentAdapter topAdapter;
    /**
     * The bottom strip; it shows item actions and its clicks go to an ItemActionHandler.
     */
    public ContentAdapter bottomAdapter;

    public View topPanel;
    public View bottomPanel;

    public RecyclerView.LayoutManager topLayoutManager;
    public RecyclerView.LayoutManager bottomLayoutManager;

    // Banner
    public BannerAd adBanner;

    public GroupViewModel viewModel;

    @Override
    public void reloadItems() {
        // Nothing to do here
    }

    public void loadAds() {
        // adBanner is only assigned at the end of onCreateView, so this must not run before the
        // view exists; the category observer in refresh is its only caller here.
        if (!adsDisabled) adBanner.load();
    }

    public final void updatePanelVisibility() {
        // A strip is hidden while its adapter is empty. refresh calls this before any data arrives
        // and again from the category observer; the top and latest observers do not call it
        // themselves.
        topPanel.setVisibility(topAdapter.items.isEmpty() ? View.GONE : View.VISIBLE);
        bottomPanel.setVisibility(bottomAdapter.items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-subscribes, so data changed on another screen shows up on return.
        refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The callback is cleared so clicks after the view is torn down do nothing. The shared
        // native ad in AppHelper.nativeAd is released as well.
        callback = null;

        UnifiedNativeAd adView = AppHelper.nativeAd;
        if (adView != null) adView.a();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        activity.getApplicationContext();
        settings = new PrefsHelper(activity);
        countryLanguage = settings.getLanguage();
        // Unlike the list screen, the language and ad flag come from stored preferences rather
        // than from fragment arguments.
        adsDisabled = settings.isAdsDisabled();

        dataStore = new WeaponDao(activity);
        GroupViewModelFactory galleryViewModelFactory = new GroupViewModelFactory(activity.getApplication(), countryLanguage);
        // Scoped to this fragment's own ViewModelStore, so the same GroupViewModel, with its
        // LiveData, is returned on later calls from this fragment.
        viewModel = new ViewModelProvider(getViewModelStore(), galleryViewModelFactory).get(GroupViewModel.class);
        viewModel.setLanguage(countryLanguage);

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        topPanel = rootView.findViewById(R.id.topPanel);
        bottomPanel = rootView.findViewById(R.id.bottomPanel);
        recyclerView = rootView.findViewById(R.id.recyclerViewMain);

        topAdapter = new ContentAdapter(activity);
        bottomAdapter = new ContentAdapter(activity);
        mainAdapter = new ItemAdapter(activity);
        bottomAdapter.actionsVisible = true;

        RecyclerView topPanelView = topPanel.findViewById(R.id.recyclerViewPanel);
        RecyclerView bottomPanelView = bottomPanel.findViewById(R.id.recyclerViewPanel);

        // Both strips scroll sideways; only the main recyclerView gets a grid, through
        // applyConfiguration.
        topLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        bottomLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

        Configuration configuration = getResources().getConfiguration();
        // This must come after recyclerView is found, since updateGridSpan sets its layout
        // manager. mainAdapter already exists by now, and the span lookup reads its items only
        // when the grid is laid out.
        applyConfiguration(configuration);

        topPanelView.setAdapter(topAdapter);
        bottomPanelView.setAdapter(bottomAdapter);

        topPanelView.setLayoutManager(topLayoutManager);
        bottomPanelView.setLayoutManager(bottomLayoutManager);

        topAdapter.listener = new ItemClickHandler(this);
        bottomAdapter.listener = new ItemActionHandler(this);

        mainAdapter.listener = this;
        recyclerView.setAdapter(mainAdapter);

        final TextView topTitleView = topPanel.findViewById(R.id.txt_panel_1_title);
        // Both panels inflate the same layout, so the same ids are looked up inside each panel's
        // own view.
        final TextView bottomTitleView = bottomPanel.findViewById(R.id.txt_panel_1_title);

        final LinearLayout topPanelLayout = topPanel.findViewById(R.id.panel_1_layout);
        final LinearLayout bottomPanelLayout = bottomPanel.findViewById(R.id.panel_1_layout);

        topTitleView.setText(R.string.search_most_viewed_title);
        bottomTitleView.setText(R.string.search_latest_updates_title);

        topPanelLayout.setOnClickListener(v -> {
            // The type -1 goes with the most-viewed title and -2 with the latest-updates title.
            if (callback != null) callback.showWeapon(-1, getString(R.string.search_most_viewed_title), countryLanguage);
        });

        bottomPanelLayout.setOnClickListener(v -> {
            if (callback != null) callback.showWeapon(-2, getString(R.string.search_latest_updates_title), countryLanguage);
        });

        adBanner = new BannerAd(activity);
        // The banner is bound to the inflated root here; it is only loaded later, by loadAds.
        adBanner.init(rootView);

        return rootView;
    }

    @Override
    public void onItemClick(int i) { }

    @Override
    public void onItemLongClick(int i) {
        if (callback != null) {
            // The main grid holds MenuItem2 entries; a plain tap does nothing, and a long press
            // opens the category whose type is stored on the item.
            final MenuItem2 item = (MenuItem2) mainAdapter.items.get(i);
            callback.showWeapon(item.type, item.title, countryLanguage);
        }
    }

    @Override public void onItemDelete(int i) { }

    @Override
    public void applyConfiguration(Configuration configuration) {
        final int orientation = configuration.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // With getColumnCount returning 2, a single-panel layout gets 3 columns in landscape
            // and 2 in portrait. Any other orientation value keeps the current layout manager.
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
        staggeredLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() { @Override public int getSpanSize(int position) {
            // With 3 columns, a Label takes all 3 spans as a heading row and every other entry
            // takes 1.
            return mainAdapter.items.get(position) instanceof Label ? col : 1;
        } });
        recyclerView.setLayoutManager(staggeredLayoutManager);
    }

    public void reloadContent() {
        notifyLoading(true);
        DataStore dbHolder = dataStore;
        ((WeaponDao) dbHolder).syncRemote(new UiCallback() {
            @Override
            public void refresh() {
                notifyLoading(false);
                viewModel.setLanguage(countryLanguage);
                showToast(getString(R.string.downloading_done));
                // The qualified call is needed: inside this anonymous UiCallback a bare refresh()
                // would call the callback's own refresh and recurse.
                MainFragment.this.refresh();
            }

            @Override public void updateList(List<Object> data, int operation) { }

            @Override
            public void showMessage(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void refresh() {
        notifyLoading(true);
        updatePanelVisibility();
        // Refresh runs on every resume. The top and latest holders are new on each call, but the
        // category and error holders are kept, so their last observers go first.
        viewModel.getCategoryItems().removeObservers(this);
        viewModel.getErrorMessage().removeObservers(this);

        // The strip contents are replaced wholesale; the filter is reset to an empty string after
        // the new items are in place.
        viewModel.getTopItems().observe(this, items -> {
            if (topAdapter == null) return;
            topAdapter.clear();
            topAdapter.items.addAll(items);
            topAdapter.notifyDataSetChanged();
            topAdapter.filter = "";
        });

        viewModel.getLatestItems().observe(this, items -> {
            if (bottomAdapter == null) return;
            bottomAdapter.clear();
            bottomAdapter.items.addAll(items);
            bottomAdapter.notifyDataSetChanged();
            bottomAdapter.filter = "";
        });

        viewModel.getCategoryItems().observe(this, items -> {
            if (mainAdapter == null) return;
            if (mainAdapter.getItemCount() != 0) {
                mainAdapter.items.clear();
                mainAdapter.notifyDataSetChanged();
            }
            if (mainAdapter.getItemCount() != 0) {
                mainAdapter.items.clear();
                mainAdapter.notifyDataSetChanged();
            }
            // The category list is replaced as a whole on each emission.
            mainAdapter.items.addAll(items);
            mainAdapter.notifyDataSetChanged();

            updatePanelVisibility();
            notifyLoading(false);
            // The banner is requested only once category data has arrived, so a failed load leaves
            // no banner request.
            loadAds();
        });

        viewModel.getErrorMessage().observe(this, message -> {
            // Error text from the view model is shown as a toast, with no retry.
            showToast(message);
        });
    }
}
