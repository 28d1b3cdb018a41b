/*
 * Robolectric tests that start ContentPageActivity the way the menu and drawer do, then inspect
 * the LinkFragment it shows. start wraps one AppItem in a list, passes it through createArguments
 * and drains the main looper, so the page text is in place before any assertion. page, text,
 * spanned and link then pull the first fragment's Spanned content and its spans apart. The tests
 * follow links, tap an image, check a page with no string behind it, and check when the banner
 * gets an ad request.
 */
package ru.ralvadex.russianarmyweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.content.LinkFragment;
import app.model.AppItem;
import app.spans.CallbackSpan;
import app.spans.HexColorSpan;
import app.spans.TextStyleSpan;

import app.util.AppHelper;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ralvadex.libcontentfragment.FullScreenActivity;

/** The content pages, started as the menu and the drawer start them. */
@RunWith(RobolectricTestRunner.class)
public class ContentPageActivityTest {

    /**
     * Builds a one-element list from title and page for createArguments, so both the item and the
     * page argument carry the same page value; the looper is drained after setup so work posted
     * while the page fills in has run before the caller reads it.
     */
    ContentPageActivity start(String title, long page, boolean adsDisabled) {
        ArrayList<AppItem> list = new ArrayList<>();
        list.add(new AppItem(title, "en", page));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPageActivity.class)
                .putExtras(ContentPageActivity.createArguments(title, 0, list, adsDisabled, page));
        ContentPageActivity activity = Robolectric.buildActivity(ContentPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Assumes the content page is the first fragment the activity's manager holds; the cast fails
     * if another fragment comes first.
     */
    static LinkFragment page(ContentPageActivity activity) {
        return (LinkFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    static Spanned text(LinkFragment page) {
        return (Spanned) page.contentView.getText();
    }

    /**
     * Returns the characters between the span's start and end offsets in the same Spanned.
     */
    static String spanned(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    /**
     * Matches on contains, so a short label such as "BACK" finds a longer link text; the first
     * matching CallbackSpan wins, and the whole text goes into the failure message when none
     * matches.
     */
    static CallbackSpan link(Spanned text, String label) {
        for (CallbackSpan span : text.getSpans(0, text.length(), CallbackSpan.class)) {
            if (spanned(text, span).contains(label)) return span;
        }
        throw new AssertionError("no link " + label + " in " + text);
    }

    @Test
    public void legendRendersItsTagsAndFollowsLinks() {
        ContentPageActivity activity = start("Legend", 500, true);
        LinkFragment page = page(activity);
        Spanned text = text(page);

        // Only the first TextStyleSpan and HexColorSpan are checked: the title run must read
        // "Legend" at size 28, and the first coloured run must be "star", with its colour value
        // read straight from the span.
        TextStyleSpan title = text.getSpans(0, text.length(), TextStyleSpan.class)[0];
        assertEquals("Legend", spanned(text, title));
        assertEquals(28, title.textSize);
        HexColorSpan colour = text.getSpans(0, text.length(), HexColorSpan.class)[0];
        assertEquals("star", spanned(text, colour));
        assertEquals(0xffffb300, colour.color);
        // The legend is the starting page here, so it carries no BACK link.
        assertFalse(text.toString().contains("BACK"));

        // An image download begun on the legend that ends after the reader moved on leaves the new
        // page shown.
        LinkFragment.ImageLoadTask download = page.new ImageLoadTask("http://images/legend.png", page.currentHtml);
        link(text, "Rate this app").onClick(page.contentView);
        download.onPostExecute(new ColorDrawable());
        assertTrue(text(page).toString().contains("please rate it"));
        // BACK returns to the legend text, which again has no BACK link of its own.
        link(text(page), "BACK").onClick(page.contentView);
        assertTrue(text(page).toString().contains("Tap a category"));
        assertFalse(text(page).toString().contains("BACK"));

        // The 240 px wide placeholder is drawn 150 px wide.
        assertEquals(150, text(page).getSpans(0, text(page).length(), ImageSpan.class)[0].getDrawable().getBounds().width());
        // The image's link is handled inside the app: the next started activity must be
        // FullScreenActivity, and the image name travels in the extra called time_stamp.
        URLSpan image = text(page).getSpans(0, text(page).length(), URLSpan.class)[0];
        image.onClick(page.contentView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("weapon_ak74", intent.getStringExtra("time_stamp"));
    }

    @Test
    public void pageNamingNoStringSaysNotFound() {
        // The whole rendered text is passed as the assertion message, so a mismatch shows what the
        // page actually said.
        String text = text(page(start("Missing", 1, true))).toString();
        assertTrue(text, text.startsWith("TEG_1") && text.contains("Not found!"));
    }

    @Test
    public void bannerLoadsOnlyWithAdsEnabledAndStaysHiddenOnNoFill() {
        // With ads enabled, the banner found in the layout is the same object AppHelper.adView
        // holds and has a request set, yet it is still GONE once the looper has drained.
        ContentPageActivity shown = start("Rate", 499, false);
        AdView banner = shown.findViewById(R.id.adView);
        assertSame(banner, AppHelper.adView);
        assertNotNull(banner.request);
        assertEquals(View.GONE, banner.getVisibility());

        // The same page with ads disabled never sets a request on its banner.
        ContentPageActivity free = start("Rate", 499, true);
        assertNull(((AdView) free.findViewById(R.id.adView)).request);
    }
}
