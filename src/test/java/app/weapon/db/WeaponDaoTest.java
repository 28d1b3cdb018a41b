/*
 * Tests WeaponDao against its seeded database under Robolectric, and each test assumes it starts
 * from the seed data. Recorder stands in for the screen and keeps only the last list, message and
 * refresh it was given, so reusing it checks the latest call. Most loads report before they
 * return. syncRemote and a menu load on an empty language post their results to the main looper,
 * which the tests drain with idle. The remote source URL comes from a system property that a test
 * may change and the @After method restores.
 */
package app.weapon.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.callback.UiCallback;
import app.database.WeaponDbHelper;
import app.model.AppItem;
import app.viewmodel.GroupViewModel;
import app.viewmodel.GroupViewModelFactory;
import app.viewmodel.PageViewModel;
import app.viewmodel.PageViewModelFactory;
import app.weapon.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeaponDaoTest {

    /** Records what the data layer reports. */
    static class Recorder implements UiCallback {
        /**
         * Replaced by each updateList call and stays null until the first.
         */
        List<Object> list;
        String message;
        boolean refreshed;

        @Override public void showMessage(String message) {
            this.message = message;
        }

        @Override public void updateList(List<Object> listData, int categoryType) {
            list = listData;
        }

        @Override public void refresh() {
            refreshed = true;
        }
    }

    Application app;
    WeaponDao dao;
    String remoteUrl;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        dao = new WeaponDao(app);
        // Saved before each test so that restoreRemote can undo the override in
        // unreadableRemoteReportsItsMessage.
        remoteUrl = System.getProperty("firebase.database.url");
    }

    @After
    public void restoreRemote() {
        // System.setProperty rejects null, so the run must define this property.
        System.setProperty("firebase.database.url", remoteUrl);
    }

    /**
     * Casts each element, so a list holding other types throws ClassCastException.
     */
    static List<String> menuTitles(List<Object> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) titles.add(((MenuItem) item).getTitle());
        return titles;
    }

    static List<String> weaponNames(List<Object> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((AppItem) item).getTitle());
        return names;
    }

    /**
     * Loads the whole category with a fresh Recorder and returns the first row with that title,
     * failing the test if there is none.
     */
    AppItem weapon(int type, String lang, String title) {
        Recorder r = new Recorder();
        dao.loadByType(r, type, lang);
        for (Object item : r.list) if (((AppItem) item).getTitle().equals(title)) return (AppItem) item;
        throw new AssertionError(title + " not found");
    }

    @Test
    public void firstOpenSeedsCategoriesPerLanguage() {
        Recorder en = new Recorder();
        dao.loadMenus(en, "en");
        assertEquals(List.of("Small arms", "Armour", "Aviation"), menuTitles(en.list));
        Recorder ru = new Recorder();
        dao.loadMenus(ru, "ru");
        assertEquals(List.of("Стрелковое оружие", "Бронетехника", "Авиация"), menuTitles(ru.list));
    }

    @Test
    public void loadByTypeGivesTheCategoryWeaponsWithTheirGroups() {
        Recorder r = new Recorder();
        dao.loadByType(r, 1, "en");
        assertEquals(List.of("AK-74M", "AK-12", "SVD"), weaponNames(r.list));
        AppItem svd = (AppItem) r.list.get(2);
        assertEquals("Sniper rifles", svd.getSeparator());
        assertEquals("SVD sniper rifle", svd.getDescription());
        assertEquals("weapon_svd", svd.getImage());
        assertEquals("weapon_ak74#weapon_ak74_side", ((AppItem) r.list.get(0)).getImageList());
    }

    @Test
    public void favouritesFollowUpdateFavorite() {
        AppItem svd = weapon(1, "en", "SVD");
        // Setting chapterCount to 1 before updateFavorite is how these tests mark a favourite, and
        // 0 clears it.
        svd.chapterCount = 1;
        dao.updateFavorite(svd);
        Recorder r = new Recorder();
        dao.loadFavorites(r, "en");
        assertEquals(List.of("SVD"), weaponNames(r.list));
        // The same weapon in the other language shares the timestamp, so it is a favourite too.
        dao.loadByType(r, -2, "ru");
        // Type -2 returns favourites; the Russian title shows the flag reached the other
        // language's row.
        assertEquals(List.of("СВД"), weaponNames(r.list));
        svd.chapterCount = 0;
        dao.updateFavorite(svd);
        // Reuses the recorder; the list from this call replaces the earlier one.
        dao.loadFavorites(r, "en");
        assertTrue(r.list.isEmpty());
    }

    @Test
    public void recentListsNewestTenViewed() throws Exception {
        // Eleven rows, one more than the recent list is expected to hold, all in category 9.
        for (int i = 0; i < 11; i++) {
            dao.insert(new AppItem("Extra " + i, "Extra", null, "en", "weapon_svd", 0, 0, "", "weapon_svd",
                    0, "Extra", 9, 0, 5000 + i));
        }
        Recorder r = new Recorder();
        dao.loadRecent(r, "en");
        assertTrue("never viewed rows are left out", r.list.isEmpty());
        for (int i = 0; i < 11; i++) {
            dao.markViewed(weapon(9, "en", "Extra " + i));
            // The pause keeps successive markViewed calls at distinct times, so the order by
            // viewing is strict.
            Thread.sleep(3);
        }
        dao.loadByType(r, -1, "en");
        // Type -1 gives the recent list, newest first: Extra 10 opens it, Extra 1 closes it, and
        // Extra 0, viewed first, drops off as the eleventh.
        assertEquals(10, r.list.size());
        assertEquals("Extra 10", ((AppItem) r.list.get(0)).getTitle());
        assertEquals("Extra 1", ((AppItem) r.list.get(9)).getTitle());
    }

    @Test
    public void searchMatchesTheDisplayedTitlePerLanguage() {
        Recorder r = new Recorder();
        dao.search(r, "rifle", "en");
        // The same query finds rows only in the language asked for.
        assertEquals(List.of("AK-74M", "AK-12", "SVD"), weaponNames(r.list));
        dao.search(r, "rifle", "ru");
        assertTrue(r.list.isEmpty());
        dao.search(r, "танк", "ru");
        assertEquals(List.of("Т-90"), weaponNames(r.list));
    }

    @Test
    public void syncRemoteInsertsUpdatesAndDeletes() {
        // Favourite and viewed marks set before the sync check that the sync keeps local flags on
        // rows it updates.
        AppItem ak = weapon(1, "en", "AK-74M");
        ak.chapterCount = 1;
        dao.updateFavorite(ak);
        dao.markViewed(ak);

        Recorder r = new Recorder();
        dao.syncRemote(r);
        // Runs the work syncRemote posted to the main looper, including the refresh call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.refreshed);

        ak = weapon(1, "en", "AK-74M");
        assertEquals("AK-74M assault rifle (updated)", ak.getDescription());
        assertEquals("favourite kept", 1, ak.getFavorite());
        dao.loadRecent(r, "en");
        assertEquals("viewed kept", List.of("AK-74M"), weaponNames(r.list));
        dao.loadByType(r, 4, "en");
        assertEquals(List.of("Kornet"), weaponNames(r.list));
        dao.loadByType(r, 2, "ru");
        // The English rows of category 2 are T-90 and BMP-3, so here only the deleted row's
        // Russian copy is missing.
        assertEquals("deleted by its marker in every language", List.of("Т-90"), weaponNames(r.list));
        dao.loadMenus(r, "en");
        assertEquals(List.of("Small arms", "Armour", "Missiles"), menuTitles(r.list));
    }

    @Test
    public void loadMenusSyncsFirstWhenTheLanguageHasNoRows() {
        dao.database.delete("MenuWeapons", null, null);
        Recorder r = new Recorder();
        dao.loadMenus(r, "ru");
        // Null shows that nothing was delivered before the sync's posted work ran.
        assertEquals(null, r.list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Ракеты"), menuTitles(r.list));
    }

    @Test
    public void unreadableRemoteReportsItsMessage() {
        // A file URL with no file behind it, so the sync fails and reports a message naming the
        // path.
        System.setProperty("firebase.database.url", "file:/nonexistent/database.json");
        Recorder r = new Recorder();
        dao.syncRemote(r);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.message, r.message.contains("/nonexistent/database.json"));
        assertTrue(!r.refreshed);
    }

    @Test
    public void upgradeBelowVersionSixRebuildsTheTables() {
        AppItem svd = weapon(1, "en", "SVD");
        svd.chapterCount = 1;
        dao.updateFavorite(svd);
        dao.database.delete("MenuWeapons", "MenuLanguage = ?", new String[]{"ru"});

        // Upgrading from version 5 rebuilds the tables from seed, which drops the favourite and
        // restores the deleted Russian menus.
        new WeaponDbHelper(app).onUpgrade(dao.database, 5, 6);

        Recorder r = new Recorder();
        dao.loadFavorites(r, "en");
        assertTrue(r.list.isEmpty());
        dao.loadMenus(r, "ru");
        assertEquals(3, r.list.size());
    }

    @Test
    public void viewModelsDeliverLoadedListsToObservers() {
        ViewModelStore store = new ViewModelStore();
        GroupViewModel group = new ViewModelProvider(store, new GroupViewModelFactory(app, "en"))
                .get(GroupViewModel.class);
        List<List<Object>> seen = new ArrayList<>();
        // observeForever delivers an already set value at once, so seen holds the group's list
        // first and the page's list second.
        group.getCategoryItems().observeForever(seen::add);
        PageViewModel page = new ViewModelProvider(store, new PageViewModelFactory(app, 2, "en"))
                .get(PageViewModel.class);
        page.getItems().observeForever(seen::add);

        assertEquals(List.of("Small arms", "Armour", "Aviation"), menuTitles(seen.get(0)));
        assertEquals(List.of("T-90", "BMP-3"), weaponNames(seen.get(1)));
    }
}
