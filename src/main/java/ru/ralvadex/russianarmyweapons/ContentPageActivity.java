/*
 * Shows a list of items as swipeable pages under a collapsing header with a title and an optional
 * logo. onCreate reads the title, logo resource, items and a timestamp from the intent extras
 * written by createArguments. It builds one LinkFragment per item and opens the page whose item
 * timestamp matches. The offset listener and fadeView show the title and logo only while the app
 * bar is collapsed, with isCollapsed tracking that state.
 */
package ru.ralvadex.russianarmyweapons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import c.d.b.c.f.a.ym2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;

import app.ads.AdLoadedVisibilityListener;
import app.model.AppItem;
import app.theme.ThemedActivity;
import app.content.LinkFragment;
import app.util.AppHelper;

import java.util.ArrayList;

public class ContentPageActivity extends ThemedActivity {

    public ArrayList<AppItem> items;
    public ViewPager pager;
    public boolean isCollapsed = false;
    public AppBarLayout appBar;
    public ImageView logoView, headerImage;
    public TextView titleView;

    /**
     * Every callback is empty, so the pager reacts to no page change through this listener.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contentpages);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ym2.c().a(this, null, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        // A logo of 0 means there is none, and further down it makes the logo view GONE.
        int drawLogo = intent.getIntExtra("logo", 0);
        items = intent.getParcelableArrayListExtra("items");
        boolean pref_disable_ads = intent.getBooleanExtra("pref_disable_ads", false);
        // The stamp chooses the starting page; the default 0 matches only an item whose timestamp
        // is 0.
        long stamp = intent.getLongExtra("stamp", 0);

        headerImage = findViewById(R.id.header_image);
        titleView = findViewById(R.id.title);
        logoView = findViewById(R.id.logo);
        appBar = findViewById(R.id.app_bar);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // The offset runs from 0 when expanded to minus the scroll range; at 90 percent of
                // the range, for example -180 of 200, the title and logo fade in once, and
                // isCollapsed blocks repeats until the bar expands again.
                int scrollRange = appBarLayout.getTotalScrollRange();
                float percentage = (float)Math.abs(i)/(float)scrollRange;

                if(percentage >= 0.9f) {

                    if(!isCollapsed) {
                        fadeView(titleView, 200, View.VISIBLE);
                        fadeView(logoView, 200, View.VISIBLE);
                        isCollapsed = true;
                    }
                }
                else {
                    if(isCollapsed) {
                        fadeView(titleView, 200, View.INVISIBLE);
                        fadeView(logoView, 200, View.INVISIBLE);
                        isCollapsed = false;
                    }
                }
            }
        });

        setTitle("");

        titleView.setText(title);

        // Starting hidden at once matches isCollapsed being false for the expanded bar.
        fadeView(titleView, 0, View.INVISIBLE);
        fadeView(logoView, 0, View.INVISIBLE);


        if(!pref_disable_ads)
        {
            // The ad view is kept in the static AppHelper field and is loaded only when ads are
            // not disabled.
            AppHelper.adView = findViewById(R.id.adView);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder, null);

            AppHelper.adView.loadAd(adRequest);

            AppHelper.adView.setAdListener(new AdLoadedVisibilityListener());

        }

        // headerImage is set only when a logo is given; otherwise it keeps whatever the layout
        // provides.
        if (drawLogo != 0) {
            headerImage.setImageResource(drawLogo);
            logoView.setImageResource(drawLogo);
            logoView.setVisibility(View.VISIBLE);
        }
        else
            logoView.setVisibility(View.GONE);


        final FragmentManager fm = getSupportFragmentManager();
        pager = findViewById(R.id.pager);
        pager.addOnPageChangeListener(pageChangeListener);

        // Pages are created on demand from items: each getItem call builds a new LinkFragment with
        // the item's id as its title and its timestamp as its stamp, and the same id serves as the
        // page title.
        pager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Fragment getItem(int position) {

                AppItem item = items.get(position);
                String title = item.id;
                long stamp = item.timestamp;

                Fragment fragment = new LinkFragment();
                Bundle args = new Bundle();
                args.putString("title", title);
                args.putLong("stamp", stamp);
                fragment.setArguments(args);

                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return items.get(position).id;
            }
        });



        // The first item whose timestamp equals stamp becomes the current page, and with no match
        // the pager stays on page 0. For timestamps 10, 20 and 30 and a stamp of 20, the pager
        // opens at index 1.
        for(int i = 0; i < items.size(); i++){
            if(items.get(i).timestamp == stamp) {
                pager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * The keys match those read in onCreate; items goes in as a parcelable list, so AppItem must
     * be Parcelable.
     */
    public static Bundle createArguments(String title, int drawLogo, ArrayList<AppItem> items, boolean pref_disable_ads, long stamp) {

        Bundle args = new Bundle();

        args.putString("title", title);
        args.putInt("logo", drawLogo);
        args.putBoolean("pref_disable_ads", pref_disable_ads);
        args.putParcelableArrayList("items", items);
        args.putLong("stamp", stamp);

        return args;
    }

    /**
     * Fades from 0 to 1 for VISIBLE and from 1 to 0 for any other state, and keeps the end alpha
     * after the animation finishes.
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
}
