/*
 * Robolectric tests that drive MainActivity through its navigation host: the category grid, the
 * viewed and favourite panels, search, the settings round trip, reload, the update item, list ads,
 * and back and up handling. start builds a fresh activity into the shared controller and activity
 * fields and drains the main looper, and shown reads the nav host's primary child fragment so each
 * test can see which screen is up. weapon reads rows straight from WeaponDao, so a test can store
 * favourites and views before the activity starts. The static f_2.updateAvailability is reset
 * after every test because one test changes it.
 */
package ru.ralvadex.russianarmyweapons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppItem;
import app.model.Label;
import app.weapon.db.WeaponDao;

import c.d.b.e.a.a.f_2;

import com.yandex.mobile.ads.nativeads.NativeContentAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.ralvadex.russianarmyweapons.Fragments.ListFragment;
import ru.ralvadex.russianarmyweapons.Fragments.MainFragment;
import ru.ralvadex.russianarmyweapons.Fragments.SearchFragment;
import ru.ralvadex.russianarmyweapons.Storage.MySuggestionProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so tests can deliver new intents and read the activity back after a result has been
     * handled.
     */
    ActivityController<MainActivity> controller;
    /**
     * Replaced by every start() call; a test that starts twice sees only the newest activity.
     */
    MainActivity activity;

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        activity = controller.get();
        return activity;
    }

    /**
     * Runs the main-looper tasks that are due now without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end, as the frames drawing it would. */
    static void settle(View drawer) {
        // Moving the clock on by a second lets delayed slide steps run; computeScroll then carries
        // the drawer on toward where its slide ends, and the last idle runs anything that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    @After
    public void noUpdate() {
        // The field is static, so the 2 set by the update test would otherwise reach later tests;
        // each test starts from 1 again.
        f_2.updateAvailability = 1;
    }

    /**
     * Screens live in the nav host's child manager, and its primary navigation fragment is the one
     * on display.
     */
    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Queries English rows of one DataType ordered by _id and returns the one whose title matches
     * exactly, throwing an AssertionError that names the title otherwise. Each call reads the
     * database afresh, so it sees changes made since the last call.
     */
    AppItem weapon(int type, String title) {
        for (Object item : new WeaponDao(RuntimeEnvironment.getApplication()).queryWeapons(
                "DataType = ? AND DataLanguage = ?", new String[]{String.valueOf(type), "en"}, "_id", null)) {
            if (((AppItem) item).getTitle().equals(title)) return (AppItem) item;
        }
        throw new AssertionError(title);
    }

    /**
     * Reads only rows laid out as children of the list, so items scrolled off screen are missing;
     * children without a view for textId are skipped.
     */
    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    void select(int itemId) {
        // A fake menu item carrying only the id stands in for a tap in the drawer; the looper is
        // then drained so the chosen screen or started activity is in place.
        activity.onNavigationItemSelected(new RoboMenuItem(itemId));
        idle();
    }

    @Test
    public void opensOnTheMainScreenAndDismissesTheLoadingDialog() {
        start();
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.main_container));
        assertNotNull(activity.findViewById(R.id.main_search));
        assertTrue(shown() instanceof MainFragment);
        // The loading dialog must have been shown at some point and be dismissed once setup and
        // the looper have finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertFalse(loading.isShowing());
    }

    @Test
    public void gridShowsTheLanguageCategoriesAndOpensACategoryList() {
        start();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewMain);
        // The grid shows the three English categories in this order.
        assertEquals(List.of("Small arms", "Armour", "Aviation"), texts(grid, R.id.menuTitle));

        // Tapping the first tile opens that category's list, whose rows mix Label headers with
        // AppItem entries: row 0 and row 3 are group labels, each followed by its items.
        grid.getChildAt(0).performClick();
        idle();
        ListFragment list = (ListFragment) shown();
        List<Object> rows = list.adapter.items;
        assertEquals("Assault rifles", ((Label) rows.get(0)).name);
        assertEquals("AK-74M", ((AppItem) rows.get(1)).getTitle());
        assertEquals("Sniper rifles", ((Label) rows.get(3)).name);
        assertEquals("SVD", ((AppItem) rows.get(4)).getTitle());

        // An item under a new group brings its label, and both inserts are reported.
        int[] inserted = new int[2];
        // Keeps the start and count of the most recent insert notice.
        list.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        AppItem other = weapon(1, "SVD");
        // The languageCode set here puts the copy under a group the list does not have yet.
        other.languageCode = "Other";
        list.adapter.addItem(other);
        // rows is the adapter's live list, so its size already includes the two new rows: if the
        // list held 6 rows before, it now holds 8 and the insert is reported as start 6, count 2.
        assertArrayEquals(new int[]{rows.size() - 2, 2}, inserted);
    }

    @Test
    public void panelsShowViewedAndFavouritesAndTheFavouritesListUnfavours() {
        // State is written through the DAO before start so the panels load it on their first
        // display.
        WeaponDao dao = new WeaponDao(RuntimeEnvironment.getApplication());
        AppItem svd = weapon(1, "SVD");
        // The row is stored with chapterCount 1 through updateFavorite, and the bottom panel then
        // lists it.
        svd.chapterCount = 1;
        dao.updateFavorite(svd);
        dao.markViewed(weapon(2, "T-90"));
        start();

        View top = activity.findViewById(R.id.topPanel);
        View bottom = activity.findViewById(R.id.bottomPanel);
        // Each panel shows the longer display title: the top panel has the viewed T-90 and the
        // bottom panel has the favourite SVD.
        assertEquals(List.of("T-90 main battle tank"), texts(top.findViewById(R.id.recyclerViewPanel), R.id.titleView));
        assertEquals(List.of("SVD sniper rifle"), texts(bottom.findViewById(R.id.recyclerViewPanel), R.id.titleView));

        // The top panel header opens a list with ranks -1 and the bottom one a list with ranks -2;
        // Back in between returns to MainFragment, which the cast below relies on.
        top.findViewById(R.id.panel_1_layout).performClick();
        idle();
        assertEquals(-1, ((ListFragment) shown()).ranks);
        activity.onBackPressed();
        idle();

        ((MainFragment) shown()).bottomPanel.findViewById(R.id.panel_1_layout).performClick();
        idle();
        ListFragment favourites = (ListFragment) shown();
        assertEquals(-2, favourites.ranks);
        RecyclerView list = favourites.getView().findViewById(R.id.recyclerView);
        // Row 0 is the group label, row 1 the favourite.
        list.getChildAt(1).findViewById(R.id.actionView).performClick();
        // Unfavouring drops the item row but keeps its label, leaving one row, and the stored
        // row's getFavorite now reads 0.
        assertEquals(1, favourites.adapter.items.size());
        assertEquals(0, weapon(1, "SVD").getFavorite());

        // An ad that arrives for so short a list goes to its end.
        NativeContentAd ad = new NativeContentAd() { };
        // With only the label left, the end of the list is index 1.
        favourites.addAd(ad);
        assertSame(ad, favourites.adapter.items.get(1));
    }

    @Test
    public void searchOpensOnFocusHighlightsMatchesAndTakesSearchIntents() throws Exception {
        start();
        SearchView search = activity.findViewById(R.id.main_search);
        // Expanding the search view and focusing its text field is what switches the screen to
        // SearchFragment.
        search.setIconified(false);
        search.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        idle();
        SearchFragment results = (SearchFragment) shown();

        // With submit false the query text only changes; the single match is titled "SVD sniper
        // rifle", so its highlight starts at offset 4, where "sniper" begins.
        search.setQuery("sniper", false);
        idle();
        assertEquals(1, results.resultsAdapter.items.size());
        RecyclerView list = results.getView().findViewById(R.id.recyclerView);
        CharSequence title = ((TextView) list.getChildAt(0).findViewById(R.id.titleView)).getText();
        BackgroundColorSpan[] spans = ((Spanned) title).getSpans(0, title.length(), BackgroundColorSpan.class);
        assertEquals(4, ((Spanned) title).getSpanStart(spans[0]));

        // A submitted query goes on to the search intent, which the search box sends.
        assertFalse(activity.searchListener.onQueryTextSubmit("tank"));
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "tank"));
        idle();
        assertEquals("tank", search.getQuery().toString());
        // The saved suggestion may arrive after the intent is handled, so the provider is polled
        // up to 100 times, 20 ms apart (about two seconds), before the test fails.
        Uri suggestions = Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/suggestions");
        for (int i = 0; i < 100; i++) {
            try (Cursor saved = activity.getContentResolver().query(suggestions, null, null, null, null)) {
                if (saved.moveToFirst()) {
                    assertEquals("tank", saved.getString(saved.getColumnIndex("query")));
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the query was not saved as a suggestion");
    }

    @Test
    public void comingBackFromSettingsInRussianShowsTheRussianCategories() {
        start();
        select(R.id.nav_settings);
        // Settings was started for a result; the same intent builds a real SettingsActivity here,
        // where list entry 1 stores Russian.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        SettingsActivityTest.click(screen, "app_pref_language_list");
        SettingsActivityTest.dialog().getListView().performItemClick(null, 1, 1);
        idle();

        // A cancelled result is enough for MainActivity to show the Russian categories; the
        // activity is read from the controller again in case handling the result replaced it.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewMain);
        assertEquals(List.of("Стрелковое оружие", "Бронетехника", "Авиация"), texts(grid, R.id.menuTitle));
    }

    @Test
    public void reloadBringsRemoteRowsAndSaysSo() {
        start();
        // In this test setup the reload item adds a Missiles tile, and the last toast is the
        // downloading_done string.
        select(R.id.action_reload);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewMain);
        assertTrue(texts(grid, R.id.menuTitle).contains("Missiles"));
        assertEquals(activity.getString(R.string.downloading_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateItemFollowsAvailabilityAndStartsTheFlexibleFlow() {
        start();
        // With updateAvailability 1 the update item is hidden; start runs again after the value
        // becomes 2 so a new activity builds its menu with it.
        Menu menu = ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_update).isVisible());

        f_2.updateAvailability = 2;
        start();
        menu = ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_update).isVisible());
        // Choosing the item must end in a snackbar whose action reads INSTALL.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_update));
        idle();
        View install = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("INSTALL", ((TextView) install).getText().toString());
    }

    @Test
    public void listAdsAreRequestedOnlyWhenAdsAreEnabled() {
        start();
        // The category list gets an adLoader only while pref_disable_ads is off; the preference is
        // committed before the second start so the new activity reads it.
        activity.showWeapon(1, "Small arms", "en");
        idle();
        assertNotNull(((ListFragment) shown()).adLoader);

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_disable_ads", true).commit();
        start();
        activity.showWeapon(1, "Small arms", "en");
        idle();
        assertNull(((ListFragment) shown()).adLoader);
    }

    @Test
    public void backAndUpWorkAndScreensStartTheirActivities() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.main_container);
        // On the main screen, Up opens the drawer and Back closes it; settle lets each slide
        // finish before the drawer state is read.
        activity.onSupportNavigateUp();
        settle(drawer);
        assertTrue("Up on the main screen opens the drawer", drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        SearchView search = activity.findViewById(R.id.main_search);
        search.setIconified(false);
        search.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        idle();
        search.setQuery("ak", false);
        // Back while searching clears the query and returns to MainFragment.
        activity.onBackPressed();
        idle();
        assertEquals("", search.getQuery().toString());
        assertTrue(shown() instanceof MainFragment);

        activity.showWeapon(2, "Armour", "en");
        idle();
        // Up on a category list goes back to MainFragment instead of opening the drawer.
        activity.onSupportNavigateUp();
        idle();
        assertTrue("Up elsewhere goes up", shown() instanceof MainFragment);

        // Opening a weapon starts ContentActivity; the drawer's legend item starts
        // ContentPageActivity and its settings item SettingsActivity, each read as the next
        // started activity.
        activity.openWeapon(weapon(1, "SVD"), "", 1003);
        assertEquals(ContentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        select(R.id.nav_legend);
        assertEquals(ContentPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        select(R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
