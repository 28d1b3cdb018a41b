/*
 * Shows one weapon item: a collapsing header with its logo and title, a swipeable image pager, a
 * favorite toggle and HTML text in a WebView. onCreate reads the item from the intent extras
 * written by createArguments, marks it viewed and sets up the views. The pager first shows the
 * logo bitmap; then ImageLoadTask downloads the '#'-separated image URLs on a background thread
 * and swaps in the results. imageUrls is shared by the task and the page click listener, so after
 * loading it holds only the URLs whose bitmaps are in the pager, keeping click positions aligned
 * with pages. fadeView and the offset listener show the title and logo only while the bar is
 * collapsed.
 */
package ru.ralvadex.russianarmyweapons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdSize;

import app.ads.ShowOnLoadListener;
import app.adapters.BitmapPagerAdapter;
import app.model.AppItem;
import app.prefs.PrefsHelper;
import app.weapon.db.DataStore;
import app.weapon.db.WeaponDao;
import app.theme.ThemedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ralvadex.libcontentfragment.FullScreenActivity;
import ru.ralvadex.russianarmyweapons.Storage.ClickableViewPager;

public class ContentActivity extends ThemedActivity {

    /**
     * Set once in onCreate from the "items" extra; its fields are used as storage: description for
     * the logo, date for the image URLs, chapterCount for the favorite flag and publisher for the
     * HTML body.
     */
    public AppItem item;
    public List<String> imageUrls;
    /**
     * Holds the last faded state, so the offset listener animates only when the bar switches
     * between collapsed and expanded, not on every scroll step.
     */
    public boolean isCollapsed = false;
    public PrefsHelper preferences;
    public AppBarLayout appBar;
    public ClickableViewPager viewPager;
    public BitmapPagerAdapter pagerAdapter;
    public TextView titleView, nameView;
    public ImageView logoView;
    public DataStore dataStore;
    public WebView webView;

    public ClickableViewPager.OnItemClickListener pageClickListener = new ClickableViewPager.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {

            // position indexes imageUrls, so that list must match the pager pages one for one and
            // in order.
            startActivityForResult(FullScreenActivity.createIntent(
                    ContentActivity.this, item.title, imageUrls.get(position)), 0);
        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        // The keys read here are the ones written by createArguments.
        item = intent.getParcelableExtra("items");
        boolean pref_disable_ads = intent.getBooleanExtra("pref_disable_ads", false);

        dataStore = new WeaponDao(this);

        ((WeaponDao)dataStore).markViewed(item);

        viewPager = findViewById(R.id.viewPager);
        titleView = findViewById(R.id.title);
        nameView = findViewById(R.id.name);
        logoView = findViewById(R.id.logo);
        appBar = findViewById(R.id.app_bar);
        final FloatingActionButton favorite = findViewById(R.id.favorite);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        webView = findViewById(R.id.webView);

        // A description starting with http, in any case, is loaded asynchronously by Glide;
        // anything else is treated as a drawable resource name, and getIdentifier returns 0 when
        // no such drawable exists.
        if (item.description.toLowerCase().startsWith("http"))
            Glide.with(this)
                    .load(item.description)
                    .into(logoView);
        else
            logoView.setImageResource(getResources().getIdentifier(item.description, "drawable", getPackageName()));

        // chapterCount is the favorite flag: 1 shows the filled icon, and any other value shows
        // the normal one.
        favorite.setImageResource(item.chapterCount == 1
                ? R.drawable.ic_favorite
                : R.drawable.ic_favorite_normal);

        favorite.setOnClickListener(v -> {
            // Toggling maps 1 to 0 and every other value to 1, then persists the item before the
            // icon is updated.
            item.chapterCount = (item.chapterCount == 1) ? 0 : 1;

            ((WeaponDao)dataStore).updateFavorite(item);
            favorite.setImageResource(item.chapterCount == 1
                    ? R.drawable.ic_favorite
                    : R.drawable.ic_favorite_normal);
        });

        preferences = new PrefsHelper(this);

        pagerAdapter = new BitmapPagerAdapter(getSupportFragmentManager(), this);

        // When the logo came from a resource it is already set, so its bitmap becomes the pager's
        // single placeholder page until ImageLoadTask replaces the contents.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) logoView.getDrawable();

        if (bitmapDrawable != null) {
            pagerAdapter.bitmaps.add(bitmapDrawable.getBitmap());
            pagerAdapter.notifyDataSetChanged();
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnItemClickListener(pageClickListener);

        imageUrls = new ArrayList<>();

        // Image URLs are stored as one '#'-separated string
        String[] bindUrls = item.date.split("#");

        // For example, a date of "a.jpg#b.jpg" yields two URLs in that order.
        imageUrls.addAll(Arrays.asList(bindUrls));

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is expanded and minus the scroll range when it is
                // fully collapsed; with a range of 400, an offset of -360 gives 0.9, the point
                // where the title and logo fade in.
                int scrollRange = appBarLayout.getTotalScrollRange();
                float percentage = (float)Math.abs(i)/(float)scrollRange;

                if(percentage >= 0.9f)
                {
                    // Returning early keeps the 200 ms fade from restarting on every offset
                    // callback while the bar is already collapsed.
                    if(isCollapsed)
                        return;

                    fadeView(titleView, 200, View.VISIBLE);
                    fadeView(logoView, 200, View.VISIBLE);
                    isCollapsed = true;
                }
                else
                {
                    if(!isCollapsed)
                        return;

                    fadeView(titleView, 200, View.INVISIBLE);
                    fadeView(logoView, 200, View.INVISIBLE);
                    isCollapsed = false;
                }
            }

        });

        setTitle("");

        titleView.setText(item.title);
        nameView.setText(item.id);

        // Zero-length fades hide the title and logo at once, matching the expanded start with
        // isCollapsed false.
        fadeView(titleView, 0, View.INVISIBLE);
        fadeView(logoView, 0, View.INVISIBLE);


        if(!pref_disable_ads)
        {
            // The ad view is kept in the static AppHelper field rather than in this activity, and
            // it is set up only when ads are not disabled.
            AppHelper.yandexAdView = findViewById(R.id.adViewYa);
            AppHelper.yandexAdView.setBlockId(getString(R.string.yandex_ad_item));
            AppHelper.yandexAdView.setAdSize(AdSize.stickySize(-1));
            AdRequest adRequest = new AdRequest.Builder().build();
            AppHelper.yandexAdView.setAdEventListener(new ShowOnLoadListener());
            AppHelper.yandexAdView.loadAd(adRequest);


        }

        // Passing true makes the tab dots follow adapter changes, so they update when
        // ImageLoadTask replaces the pages.
        tabLayout.setupWithViewPager(viewPager, true);



        if (preferences.preferences.getBoolean("pref_cash_image", true)) {
            ConnectivityManager conmgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conmgr.getActiveNetworkInfo();
            boolean loadImages = true;

            // Images are only cached over Wi-Fi when the user asked for it
            try {
                // If there is no active network, netInfo is null, the exception is caught and
                // loadImages stays true.
                if (preferences.preferences.getBoolean("pref_cash_type_connection", false)) {
                    if (netInfo.getType() != ConnectivityManager.TYPE_WIFI)
                        loadImages = false;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (loadImages)
                new ImageLoadTask(imageUrls).execute();
        }

        webView.setClickable(false);
        WebSettings webSettings = webView.getSettings();

        webSettings.setDefaultTextEncodingName("utf-8");
        // Text zoom is a percentage: the default font size 13 gives 65 percent, and each step of
        // the preference adds 5 percent.
        webSettings.setTextZoom(5 * preferences.preferences.getInt("app_pref_font_size", 13));

        String data = item.publisher;
        webView.loadData(data, "text/html", "UTF-8");
    }

    /**
     * The keys written here are the ones onCreate reads back from the intent extras.
     */
    public static Bundle createArguments( AppItem item, boolean pref_disable_ads) {

        Bundle args = new Bundle();

        args.putBoolean("pref_disable_ads", pref_disable_ads);
        args.putParcelable("items", item);

        return args;
    }

    /**
     * Only alpha is animated, so the visibility property and layout space stay unchanged;
     * setFillAfter keeps the end alpha, and a duration of 0 applies it at once.
     */
    public static void fadeView(View view, long ms, int state) {
        AlphaAnimation animation;

        if(state == View.VISIBLE)
            animation = new AlphaAnimation(0f, 1f);
        else
            animation = new AlphaAnimation(1f, 0f);

        animation.setDuration(ms);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread. bitmaps and
     * loadedUrls grow together, so index n of each refers to the same image.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {

        public List<String> loadedUrls;
        public List<String> urls;
        public List<Bitmap> bitmaps;

        public ImageLoadTask(List<String> urls) {
            this.urls = urls;
            loadedUrls = new ArrayList<>();
            bitmaps = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {

            for (String url : urls) {

                try {

                    RequestBuilder<Bitmap> request = Glide.with(ContentActivity.this)
                            .asBitmap()
                            .load(url);
                    request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
                    // submit(...).get() blocks this worker thread until Glide returns a bitmap for
                    // a 2000 by 2000 target, caching to disk; any failure for one URL is logged
                    // and that URL is skipped.
                    Bitmap scaledImage = request.submit(2000, 2000).get();

                    if (scaledImage != null) {
                        bitmaps.add(scaleBitmap(ContentActivity.this, scaledImage));
                        loadedUrls.add(url);
                    }
                }
                catch (Throwable ex){ ex.printStackTrace(); }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // If nothing loaded, the placeholder page and the full URL list stay as they are.
            if (viewPager == null || bitmaps.size() <= 0)
                return;

            // Clearing and notifying before refilling drops the placeholder bitmap, and setting
            // the adapter again makes the pager rebuild its pages.
            pagerAdapter.bitmaps.clear();
            pagerAdapter.notifyDataSetChanged();

            for (Bitmap bitmap : bitmaps)
                pagerAdapter.addBitmap(bitmap);

            viewPager.setAdapter(pagerAdapter);

            // imageUrls is narrowed to the URLs that produced bitmaps, so a click on page n opens
            // the matching image.
            imageUrls.clear();
            imageUrls.addAll(loadedUrls);
        }
    }

    /**
     * Bitmaps wider than the display are scaled down to the display width with the aspect ratio
     * kept; narrower ones are returned unchanged. On a 1080 px display, a 2000 by 1500 input gets
     * factor 0.54 and becomes 1080 by 810.
     */
    public static Bitmap scaleBitmap(ContentActivity content, Bitmap input) {

        Bitmap scale = null;
        int originWidth = content.getWindowManager().getDefaultDisplay().getWidth();

        try {

            if (input.getWidth() <= originWidth)
                return input;

            double scaleFactor = ((double) originWidth) / ((double) input.getWidth());
            int targetHeight = (int) (scaleFactor * input.getHeight());

            scale = Bitmap.createScaledBitmap(input, originWidth, targetHeight, true);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return scale;
    }

    @Override
    public void onDestroy() {

        // The WebView is detached from its parent before destroy, as the platform expects when
        // releasing it.
        if(webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Clearing the bundle after the superclass has written it means a recreated activity
        // restores no view or fragment state and rebuilds everything from the intent.
        outState.clear();
    }
}
