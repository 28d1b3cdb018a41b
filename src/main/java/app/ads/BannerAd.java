/*
 * Sets up a Yandex banner ad inside a container view and requests ads for it, showing the banner
 * only once an ad arrives. init finds the AdView in the container and gives it a block id from a
 * string resource, a 320x100 size and the inner listener. load then sends a fresh request.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

import ru.ralvadex.russianarmyweapons.R;

public class BannerAd {

    public AdView adView;

    public Activity activity;

    public BannerAd(Activity activity){
        this.activity = activity;
    }

    /**
     * init must run first, because adView is assigned only there.
     */
    public void load(){
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void init(View adViewContainer) {
        adView = adViewContainer.findViewById(R.id.adView);
        adView.setBlockId(activity.getString(R.string.ad_unit_id));
        adView.setAdSize(AdSize.BANNER_320x100);
        adView.setAdEventListener(new BannerAdListener());
    }

    public class BannerAdListener extends AdEventListener.SimpleAdEventListener {

        @Override
        public void onAdLoaded() {
            // The banner becomes visible only on a successful load; a failed load leaves its
            // visibility unchanged.
            adView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(final AdRequestError error) {

        }
    }
}
