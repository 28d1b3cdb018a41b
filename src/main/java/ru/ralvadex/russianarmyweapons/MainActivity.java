/*
 * Runs the app's main screen: it hosts the navigation graph, the drawer, a toolbar search box and
 * the in-app update flow. onCreate wires the toolbar, drawer and NavController together, caches
 * the language and ads preferences from PrefsHelper, and starts an update check whose answer sets
 * updateAvailable and refreshes the menu. Fragments call back through the WeaponCallback methods,
 * which pack the cached preferences into argument bundles and navigate to the matching
 * destination. Typed text goes live to whichever SearchFragment is on screen, while submitted
 * searches come back as intents handled in onNewIntent. Returning from settings rereads the
 * preferences and recreates the activity.
 */
package ru.ralvadex.russianarmyweapons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.callback.WeaponCallback;
import app.model.AppItem;
import app.prefs.PrefsHelper;
import app.settings.BaseFragment;
import app.spots.SpotsDialog;
import app.theme.ThemedActivity;
import app.util.AppHelper;


import com.firebase.ui.auth.IdpResponse;
import c.d.b.e.a.a.f_2;
import c.d.b.e.a.a.m;
import c.d.b.e.a.a.q;
import c.d.b.e.a.a.u;
import c.d.b.e.a.i.n;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ru.ralvadex.russianarmyweapons.Fragments.ListFragment;
import ru.ralvadex.russianarmyweapons.Fragments.MainFragment;
import ru.ralvadex.russianarmyweapons.Fragments.SearchFragment;
import ru.ralvadex.russianarmyweapons.Storage.MySuggestionProvider;

/**
 * Serves both as the fragments' WeaponCallback and as the drawer's item listener, so both paths
 * share the same navController and cached preference fields.
 */
public class MainActivity extends ThemedActivity
        implements WeaponCallback, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built in onCreate with menuitemmain as the only top-level destination; onSupportNavigateUp
     * needs it to choose between opening the drawer and going back.
     */
    public AppBarConfiguration appBarConfig;
    public NavController navController;
    public SearchView searchView;
    public PrefsHelper prefs;
    /**
     * Cached copy of the stored language, read in onCreate and again after settings return, and
     * passed into search and content arguments.
     */
    public String currentLanguage;
    /**
     * Cached copy of the ads preference, passed into every bundle this activity builds for a
     * destination.
     */
    public boolean adsDisabled;
    public boolean twoPanel;
    public AlertDialog loadingDialog;

    public DrawerLayout drawerLayout;

    public AppUpdateManager updateManager;
    /**
     * Starts false so the update menu item stays hidden until the asynchronous check in onCreate
     * answers.
     */
    public boolean updateAvailable = false;

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // With the drawer set as the openable layout, navigating up at the top-level destination
        // opens the drawer; elsewhere it pops the back stack.
        return NavigationUI.navigateUp(navController, appBarConfig) || super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        toolbar.setSubtitleTextColor(Color.parseColor("#ffa500"));
        setSupportActionBar(toolbar);
        setTitle(R.string.app_name);

        // Preferences are created before the language and ads values are read from them.
        prefs = new PrefsHelper(this);

        currentLanguage = prefs.getLanguage();
        adsDisabled = prefs.isAdsDisabled();

        // A search intent that launched the activity puts its query in the search box and saves
        // it; the block below repeats the same check.
        searchView = (SearchView) findViewById(R.id.main_search);
        handleIntent(getIntent());
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String text = intent.getStringExtra(SearchManager.QUERY);
            applySearchQuery(text);
        }

        searchView.setOnQueryTextListener(searchListener);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // The nav host's child manager reports the destination currently on screen as its
                // primary navigation fragment; the same lookup recurs in several methods below.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
                // Focus gained outside search opens the search destination; focus lost with an
                // empty query leaves it and collapses the box; focus lost with text left in the
                // box keeps the search screen.
                if (hasFocus && !(fragment instanceof SearchFragment)) {
                    navController.navigate(R.id.menusearch, null, null);
                } else if (hasFocus || searchView.getQuery().length() > 0) {
                    // Do nothing
                } else {
                    navController.navigateUp();
                    toggleSearch(true);
                }
            }
        });

        // Attaching the searchable info makes a submitted query arrive as an ACTION_SEARCH intent.
        setupSearchView(searchView);

        // Created once here; showLoading only shows or dismisses this instance.
        loadingDialog = new SpotsDialog(this, null, dmax.dialog.R.style.SpotsDialogDefault, false, null, null);

        drawerLayout = (DrawerLayout) findViewById(R.id.main_container);
        NavigationView navigationView = findViewById(R.id.menu);

        View hView = navigationView.getHeaderView(0);
        TextView header_title = (TextView) hView.findViewById(R.id.header_title);
        TextView header_version = (TextView) hView.findViewById(R.id.header_version);

        Set<Integer> topLevelDestinations = new HashSet<>();// each id is the id of the corresponding item in your (navigation)Drawer.
        // Only the main item counts as top level, so every other destination shows an up arrow
        // instead of the drawer icon.
        topLevelDestinations.add(R.id.menuitemmain);
        appBarConfig = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawerLayout).build();

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The action bar title and up icon follow the NavController from here on.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig);
        NavigationUI.setupWithNavController(navigationView, navController);

        // Replaces the listener that setupWithNavController installed, which is why
        // onNavigationItemSelected calls onNavDestinationSelected itself.
        navigationView.setNavigationItemSelectedListener(this);

        // Fetched once and reused by every later update call, including the listener removal in
        // onDestroy.
        updateManager = AppHelper.getUpdateComponent(this).f.a();
        ((f_2) updateManager)
                .a()
                .a((OnSuccessListener<AppUpdateInfo>)
                        appUpdateInfo -> {
                            // 2: an update is available
                            updateAvailable = ((u) appUpdateInfo).c_4 == 2;
                            // The update item's visibility follows the answer.
                            invalidateOptionsMenu();
                        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The update item's visibility is set later in onPrepareOptionsMenu, not here.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Launched for a result so onActivityResult can reread the preferences under
        // SETTINGS_REQUEST_CODE.
        if (id == R.id.action_settings) {
            startActivityForResult(SettingsActivity.newIntent(this), SETTINGS_REQUEST_CODE);

            return true;
        }
        // Update info is fetched again at tap time instead of trusting updateAvailable, which may
        // be stale.
        if (id == R.id.action_update) {
            ((f_2) updateManager)
                    .a()
                    .a((OnSuccessListener<AppUpdateInfo>)
                            appUpdateInfo -> {
                                if (((u) appUpdateInfo).c_4 == 2
                                        && appUpdateInfo.a(AppUpdateOptions.defaultOptions(0))
                                        != null) {
                                    /*------------------------------Flexible-update----------------------------*/
                                    // Before starting an update, register a listener for updates.

                                    ((f_2) updateManager).a(installStateListener);

                                    // The install-state listener is registered just before this
                                    // call so the download's progress reaches it; a thrown
                                    // exception is shown as a toast.
                                    try {
                                        ((f_2) updateManager).a(appUpdateInfo, 0, MainActivity.this, AP_SYSTEM_REQUEST_CODE);
                                    } catch (Exception e) {
                                        Toast.makeText(MainActivity.this, "Failed! " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                    }
                                    /*--------------------------------Flexible-update---------------------------*/
                                } else {
                                    // Shown when the fresh answer no longer meets the condition
                                    // above.
                                    Toast.makeText(MainActivity.this, R.string.update_after, Toast.LENGTH_LONG).show();
                                }
                            });

            // Returns at once because the update answer arrives asynchronously.
            return true;
        }
        if (id == R.id.action_legend) {
            showContentPage();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download that finishes later must not reach this activity's views.
        ((f_2) updateManager).b(installStateListener);
    }

    /**
     * Shared listener for download state. It is unregistered when the user taps INSTALL or the
     * activity is destroyed, so the snackbar is not shown again.
     */
    public InstallStateUpdatedListener installStateListener = state -> {
        // 2: downloading
        if (state.installStatus() == 2) {
            long bytesDownloaded = state.bytesDownloaded();
            long totalBytesToDownload = state.totalBytesToDownload();
            // Download progress is read but not displayed.
        }
        // 11: downloaded
        if (state.installStatus() == 11) {
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            showUpdateSnackbar();
        }
    };

    /**
     * The snackbar is indefinite, so it stays until the user taps INSTALL or it is replaced.
     */
    public final void showUpdateSnackbar() {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.nav_host_fragment), "An update been downloaded.", Snackbar.LENGTH_INDEFINITE);
        // Unregisters the listener first so a later download-state event cannot show this snackbar
        // again.
        View.OnClickListener installListener = view -> {
            ((f_2) updateManager).b(installStateListener);

            // Complete the downloaded update
            f_2 manager = (f_2) updateManager;
            q service = manager.a;
            String packageName = manager.c_4.getPackageName();
            if (service.a == null) {
                q.a();
            } else {
                q.e.a(Log.INFO, "completeUpdate(%s)", new Object[]{packageName});
                n completion = new n<>();
                service.a.a(new m(service, completion, completion, packageName));
            }
        };

        // Attach the install action to the snackbar
        snackbar.setAction("INSTALL", installListener);

        // Uses the resource color so the action text matches the app palette.
        int hexColor = getResources().getColor(R.color.holo_orange_light);
        snackbar.setActionTextColor(hexColor);

        // Show the snackbar
        snackbar.show();
    }

    /**
     * Builds a one-item list with the fixed id 500 and flag 0, then opens the content destination;
     * the rate_this drawer entry builds the same shape with 499.
     */
    public final void showContentPage() {
        int id = 500;
        int isActionLegend = 0;

        String title = getString(R.string.action_legend);
        ArrayList<AppItem> list = new ArrayList<>();

        list.add(new AppItem(title, currentLanguage, id));
        Bundle args = ContentPageActivity.createArguments(title, isActionLegend, list, adsDisabled, id);

        navController.navigate(R.id.contentfragment, args, null);
    }

    /**
     * Only the main fragment reloads; on any other destination this does nothing.
     */
    public final void refreshMainFragment() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).reloadContent();
        }

    }


    /**
     * Each request code is distinct so onActivityResult can route results by it.
     */
    private static final int SETTINGS_REQUEST_CODE = 0;
    private static final int GR_SYSTEM_REQUEST_CODE = 12;
    private static final int AR_SYSTEM_REQUEST_CODE = 45;
    private static final int AP_SYSTEM_REQUEST_CODE = 88;
    private static final int AN_RECOGNITION_REQUEST_CODE = 17171;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The GR, AR and AP cases take no action; only settings and the AN code do work.
        switch (requestCode) {
            case SETTINGS_REQUEST_CODE:
                // Settings may have changed both values, so they are read again before anything
                // uses them.
                currentLanguage = prefs.getLanguage();
                adsDisabled = prefs.isAdsDisabled();

                setTitle(R.string.app_name);

                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
                // The current fragment receives the new values before recreate tears the screen
                // down.
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).saveSettings(currentLanguage, adsDisabled);
                }

                // Recreating runs onCreate again, so the toolbar, drawer and search box are
                // rebuilt with the new preferences.
                recreate();

                break;

            case GR_SYSTEM_REQUEST_CODE:
                break;

            case AR_SYSTEM_REQUEST_CODE:
                break;

            case AP_SYSTEM_REQUEST_CODE:

                break;

            case AN_RECOGNITION_REQUEST_CODE:
                IdpResponse result = IdpResponse.a(data);

                // A successful result refreshes the main fragment only when a response exists; a
                // cancel with no data shows "Failed!" followed by an empty error.
                if (resultCode == Activity.RESULT_OK) {
                    if (result != null) {
                        refreshMainFragment();
                    }
                } else {
                    Object error = result != null ? result.f : "";
                    Toast.makeText(this, "Failed!\n" + error, Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it clear search and
        // go back.
        DrawerLayout layout = findViewById(R.id.main_container);

        if (layout.isDrawerOpen(GravityCompat.START)) {
            layout.closeDrawer(GravityCompat.START);
        } else {
            toggleSearch(true);
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Shared by the search box; handles both typing and submit.
     */
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {

            // Submit only clears the box. Returning false lets the search box send the search
            // intent, handled in onNewIntent.
            toggleSearch(true);

            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Each keystroke is forwarded with the current language, but only while a
            // SearchFragment is on screen; returning true marks the change as consumed.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
            if (fragment instanceof SearchFragment) {
                ((SearchFragment) fragment).search(newText, currentLanguage);
            }
            return true;
        }

    };

    /**
     * The searchable configuration is looked up for this activity's own component.
     */
    public void setupSearchView(SearchView searchView) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    }

    @Override
    public void openWeapon(Object item, String title, long timestamp) {
        // The callback's item must be an AppItem; any other type fails this cast.
        AppItem weapon = (AppItem) item;

        Bundle args = ContentActivity.createArguments(weapon, adsDisabled);
        navController.navigate(R.id.cf, args, null);
    }

    @Override
    public void showWeapon(int ranks, String title, String language) {
        // twoPanel is passed as it stands, together with the caller's language rather than
        // currentLanguage.
        Bundle args = ListFragment.createArguments(ranks, twoPanel, language, adsDisabled);
        navController.navigate(R.id.listfragment, args, null);
    }

    @Override
    public void showLoading(boolean loading) {
        // Guards calls that arrive before onCreate has built the dialog.
        if (loadingDialog == null) {
            return;
        }
        if (loading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * With reset, the text is cleared without submitting and the box collapses; without reset, the
     * box only opens when it is collapsed, so an open box is left alone.
     */
    public final void toggleSearch(boolean reset) {
        if (searchView != null && reset) {
            searchView.setQuery("", false);
            searchView.clearFocus();

            searchView.setIconified(true);
        } else if (searchView != null && searchView.isIconified()) {

            // Clears and submits an empty query, then expands the box. This only runs when the
            // view reports the state checked by isIconified().
            searchView.setQuery("", true);
            searchView.setFocusable(true);

            searchView.setIconified(false);
        }
    }

    /**
     * Only ACTION_SEARCH intents are used; any other action is ignored.
     */
    public final void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            applySearchQuery(query);
        }
    }

    /**
     * The query is shown without submitting and saved to recent suggestions; with no search box
     * nothing is saved either.
     */
    public final void applySearchQuery(String query) {
        if (searchView != null) {
            searchView.setQuery(query, false);

            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE);
            suggestions.saveRecentQuery(query, null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps later getIntent calls in step with the latest search.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        boolean isClick = false;

        int id = item.getItemId();
        // Every item also passes through onNavDestinationSelected below, whether or not a case
        // here handled it.
        switch (id) {
            case R.id.nav_settings: {
                startActivityForResult(SettingsActivity.newIntent(this), SETTINGS_REQUEST_CODE);

                break;
            }
            case R.id.action_reload: {
                refreshMainFragment();

                break;
            }
            case R.id.nav_legend: {
                showContentPage();

                break;
            }
            case R.id.rate_this: {
                int isActionAuthor = 0;
                int mShareId = 499;

                String showText = getString(R.string.rate_this);

                ArrayList<AppItem> list = new ArrayList<>();
                list.add(new AppItem(showText, currentLanguage, mShareId));
                Bundle args = ContentPageActivity.createArguments(showText, isActionAuthor, list, adsDisabled, mShareId);

                navController.navigate(R.id.contentfragment, args, null);

                break;
            }
            case R.id.nav_exit: {
                finish();

                break;
            }
            // Choosing main resets and collapses the search box, while choosing search opens it.
            case R.id.menuitemmain:
                isClick = true;
                // falls through
            case R.id.menusearch: {
                toggleSearch(isClick);

                break;
            }
        }

        // Navigates when the item id matches a destination in the graph; the result is returned,
        // so a non-destination item returns false.
        boolean handled = NavigationUI.onNavDestinationSelected(item, navController);

        // The drawer closes after any item, including ones that only started an activity.
        NavigationView navigationView = findViewById(R.id.menu);
        ViewParent parent = navigationView.getParent();
        if (parent instanceof DrawerLayout) {
            DrawerLayout drawer = (DrawerLayout) parent;
            drawer.closeDrawer(navigationView);
        }

        return handled;
    }

    @Override
    public void onPostResume() {
        // Every resume re-checks update state, so a download that finished while the app was away
        // still shows its snackbar.
        super.onPostResume();

        // Check for updates that might be stalled during download.
        ((f_2) updateManager)
                .a()
                .a((OnSuccessListener<AppUpdateInfo>)
                        appUpdateInfo -> {
                            // 11: downloaded
                            if (((u) appUpdateInfo).d == 11) {
                                showUpdateSnackbar();
                            }

                            // 3: an update is already in progress
                            if (((u) appUpdateInfo).c_4 == 3) {
                                // If an in-app update is already running, resume the update.
                                try {
                                    ((f_2) updateManager).a(appUpdateInfo, 0, MainActivity.this, AP_SYSTEM_REQUEST_CODE);
                                } catch (Exception e) {
                                    // A failed resume is only printed; the user sees nothing.
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_update);
        // Tied to the flag set by the check in onCreate, which calls invalidateOptionsMenu to
        // rerun this.
        menuItem.setVisible(updateAvailable);
        return super.onPrepareOptionsMenu(menu);
    }

}
