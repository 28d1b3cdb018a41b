/*
 * Starts ContentActivity with the extras built by createArguments, drives it under Robolectric and
 * checks the database through WeaponDao. The weapon rows sharing stamp 1001 number two, one per
 * language, and the viewed and favourite marks are checked on both. A simulated tap on the pager
 * opens FullScreenActivity, which the test then builds from that same intent to check the viewer's
 * controls, rotation, closing and recreation. Other tests cover the ad banner, bitmap scaling and
 * a description that names no drawable.
 */
package ru.ralvadex.russianarmyweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import app.model.AppItem;
import app.weapon.db.WeaponDao;

import app.util.AppHelper;

import com.yandex.mobile.ads.AdView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.ralvadex.libcontentfragment.FullScreenActivity;

/** The weapon detail and the full-screen viewer, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    Application app = RuntimeEnvironment.getApplication();

    AppItem weapon(String title) {
        // Takes the first row whose title matches exactly.
        return new WeaponDao(app).queryWeapons("DataTitle = ?", new String[]{title}, null, null).get(0);
    }

    ContentActivity start(AppItem item, boolean adsDisabled) {
        Intent intent = new Intent(app, ContentActivity.class)
                .putExtras(ContentActivity.createArguments(item, adsDisabled));
        // setup runs the activity through create, start, resume and visible; idling then runs work
        // it posted to the main looper.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Both language rows of the weapon these tests use carry stamp 1001, which is why the counts
     * below are 2.
     */
    List<AppItem> query(String where) {
        return new WeaponDao(app).queryWeapons(where, new String[]{"1001"}, null, null);
    }

    @Test
    public void detailShowsTheItemAndMarksItViewed() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("app_pref_font_size", 20).commit();
        AppItem item = weapon("AK-74M");
        // Before the detail opens, no row of this weapon is marked viewed.
        assertTrue(query("DataRecentlyViewed > 0 AND DataStamp = ?").isEmpty());

        ContentActivity activity = start(item, true);

        assertEquals("AK-74M assault rifle", activity.titleView.getText().toString());
        assertEquals("AK-74M", activity.nameView.getText().toString());
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertEquals(240, activity.pagerAdapter.bitmaps.get(0).getWidth());
        assertEquals(item.publisher, shadowOf(activity.webView).getLastLoadData().data);
        assertEquals(100, activity.webView.getSettings().getTextZoom());
        // Opening the detail marks both language rows as viewed.
        assertEquals(2, query("DataRecentlyViewed > 0 AND DataStamp = ?").size());
    }

    @Test
    public void starTogglesTheFavourite() {
        ContentActivity activity = start(weapon("AK-74M"), true);
        View star = activity.findViewById(R.id.favorite);

        // Each click flips the favourite on both language rows and swaps the star drawable.
        star.performClick();
        assertEquals(2, query("DataFavorite = 1 AND DataStamp = ?").size());
        assertEquals(R.drawable.ic_favorite, shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId());

        star.performClick();
        assertTrue(query("DataFavorite = 1 AND DataStamp = ?").isEmpty());
        assertEquals(R.drawable.ic_favorite_normal, shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappedPageOpensTheFullScreenViewer() {
        ContentActivity activity = start(weapon("AK-74M"), true);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a single tap for the pager's gesture
        // detector, which reports the current page to its click listener.
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the image name of the tapped page.
        assertEquals("weapon_ak74", intent.getStringExtra("time_stamp"));

        FullScreenActivity viewer = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        assertEquals("AK-74M assault rifle", ((android.widget.TextView) viewer.findViewById(
                ru.ralvadex.libcontentfragment.R.id.main_textview_title)).getText().toString());
        assertEquals(240, ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap().getWidth());

        viewer.imageView.performClick();
        // A second of idle lets the hiding finish before the flags and visibility are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(viewer.controlsVisible);
        assertEquals(View.GONE, viewer.controlsView.getVisibility());
        viewer.imageView.performClick();
        // After the second tap, 250 ms is enough for the controls to be visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(viewer.controlsVisible);
        assertEquals(View.VISIBLE, viewer.rotateView.getVisibility());

        viewer.rotateView.performClick();
        Bitmap shown = ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap();
        // Rotating trades width and height, so the 240-pixel-wide picture becomes 240 high and 120
        // wide.
        assertEquals(120, shown.getWidth());
        assertEquals(240, shown.getHeight());

        viewer.controlsView.performClick();
        // Tapping the controls area closes the viewer.
        assertTrue(viewer.isFinishing());

        // Made anew from saved state, the viewer keeps the language through a configuration change.
        ActivityController<FullScreenActivity> restored =
                Robolectric.buildActivity(FullScreenActivity.class, intent).setup().recreate();
        restored.configurationChange(new Configuration(app.getResources().getConfiguration()));
        assertEquals("en", AppHelper.getLanguage(restored.get()));
    }

    @Test
    public void bannerLoadsOnlyWithAdsEnabledAndStaysHiddenOnNoFill() {
        ContentActivity shown = start(weapon("SVD"), false);
        AdView banner = shown.findViewById(R.id.adViewYa);
        // The helper's static banner field points at the banner of the screen shown last.
        assertSame(banner, AppHelper.yandexAdView);
        assertNotNull(banner.adRequest);
        // The request is made with ads enabled, yet the banner stays hidden because no ad is
        // filled.
        assertEquals(View.GONE, banner.getVisibility());

        ContentActivity free = start(weapon("SVD"), true);
        // With ads disabled no request is made at all.
        assertNull(((AdView) free.findViewById(R.id.adViewYa)).adRequest);
    }

    @Test
    public void scaleBitmapKeepsTheAspectAndLeavesNarrowImagesAlone() {
        ContentActivity activity = start(weapon("SVD"), true);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();

        // A bitmap of 4w by 2w is scaled to the screen width w and to half that height, keeping
        // its 2:1 aspect.
        Bitmap wide = ContentActivity.scaleBitmap(activity, Bitmap.createBitmap(width * 4, width * 2, Bitmap.Config.ARGB_8888));
        assertEquals(width, wide.getWidth());
        assertEquals(width / 2, wide.getHeight());

        Bitmap narrow = Bitmap.createBitmap(width / 2, 10, Bitmap.Config.ARGB_8888);
        // A bitmap narrower than the screen comes back as the very same instance.
        assertSame(narrow, ContentActivity.scaleBitmap(activity, narrow));
    }

    @Test
    public void descriptionNamingNoDrawableLeavesThePagerEmpty() {
        AppItem item = weapon("SVD");
        // The description is taken as a drawable name, so a name with no drawable leaves no logo
        // and no pages while the title still shows.
        item.description = "no_such_drawable";

        ContentActivity activity = start(item, true);

        assertNull(activity.logoView.getDrawable());
        assertEquals(0, activity.viewPager.getAdapter().getCount());
        assertEquals("SVD", activity.nameView.getText().toString());
    }
}
