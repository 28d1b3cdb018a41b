/*
 * Base for the list adapters. It holds the shared items list, listener, filter text and
 * action-mode flag, and maps each item's class to a view type. addItem builds grouped lists by
 * inserting a Label header whenever the languageCode of consecutive AppItems changes. Subclasses
 * create the list in their constructors and implement view creation and binding for each type. Ad
 * rows share AdViewHolder, BannerHolder and bindNativeAd, which fills a native ad layout before
 * attaching the ad. clear empties the list and resets the group key.
 */
package app.adapters;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.x.w;

import c.d.b.c.f.a.u2;
import c.d.b.c.f.a.u4;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;

import app.callback.ItemActionListener;
import app.model.AppItem;
import app.model.Label;
import app.model.MenuItem2;

import ru.ralvadex.russianarmyweapons.R;

public abstract class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list is null until a subclass constructor assigns it. getItemCount treats null as
     * empty, but addItem and getItemViewType do not check for null.
     */
    public ArrayList<Object> items;
    public ItemActionListener listener;
    public Context context;

    /**
     * SearchAdapter reads this text to highlight matches in titles.
     */
    public String filter = "";

    /**
     * Holds the group key of the last header added. Example: AppItems with codes ru, ru, en give
     * Label(ru), item, item, Label(en), item.
     */
    public String lastHeaderKey = "";

    public boolean actionsVisible = false;

    public void addItem(Object item) {

        // A header label is inserted whenever the group key changes
        Label label = null;
        if (item instanceof AppItem) {
            AppItem appItem = (AppItem) item;
            // Each item is compared only with the last header, so items must arrive sorted by
            // code. A code that comes back later gets a second header, and non-AppItem items leave
            // the key unchanged.
            if (!lastHeaderKey.equals(String.valueOf(appItem.languageCode))) {
                lastHeaderKey = String.valueOf(appItem.languageCode);
                label = new Label(lastHeaderKey);
            }

        }

        if (label != null) {
            items.add(label);
        }
        items.add(item);
        // A header added with the item is reported in the same insert.
        int added = label != null ? 2 : 1;
        // Example: with 5 items, an AppItem with a new code makes 7 items, so the range starts at
        // 7 - 2 = 5 with count 2, covering the header and the item.
        notifyItemRangeInserted(getItemCount() - added, added);

    }

    public void clear() {
        if (getItemCount() != 0) {
            items.clear();
            // After a reset, the next AppItem gets a header even if its code matches the last
            // group before clearing.
            lastHeaderKey = "";
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    // View types: 0 content item, 1 header label, 3 message, 4 AdMob ad, 5 menu entry, 6 Yandex banner
    @Override
    public int getItemViewType(int position) {
        // Any class not matched below falls through to 3, which SearchAdapter renders as the
        // not-found message.
        if (items.get(position) instanceof Label) {
            return 1;
        } else if (items.get(position) instanceof MenuItem2) {
            return 5;
        } else if (items.get(position) instanceof AppItem) {
            return 0;
        } else if (items.get(position) instanceof NativeGenericAd) {
            return 6;
        } else if (items.get(position) instanceof UnifiedNativeAd) {
            return 4;
        }
        return 3;
    }


    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView adView;

        /**
         * Each asset view is registered with the ad view once per holder, so binding only has to
         * fill content. The ids must exist in the item_admob layout.
         */
        public AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

    }

    public static class BannerHolder extends RecyclerView.ViewHolder {

        public NativeBannerView bannerView;

        public BannerHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.yndbanner);
        }

    }

    /**
     * Every optional asset is set in both directions: hidden as INVISIBLE, which keeps its layout
     * space, when absent, and shown otherwise, so recycled views drop old content. setNativeAd
     * comes last, after every asset view is filled.
     */
    public void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());

        TextView bodyView = (TextView) adView.getBodyView();
        u4 adImpl = (u4) nativeAd;
        String callToAction = null;
        String body;
        // A RemoteException from either of these two calls is caught, and that view's text is then
        // set to null.
        try {
            body = adImpl.a.w();
        } catch (RemoteException e) {
            w.c("", e);
            body = null;
        }
        bodyView.setText(body);

        Button callToActionView = (Button) adView.getCallToActionView();
        try {
            callToAction = adImpl.a.x();
        } catch (RemoteException e) {
            w.c("", e);
        }
        callToActionView.setText(callToAction);


        u2 icon = adImpl.c_4;

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.d() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.f());
        }

        if (nativeAd.e() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.e().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Holds the label TextView passed in by the subclass that inflated the row.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView headerView;

        public HeaderHolder(View itemView, TextView headerView) {
            super(itemView);
            this.headerView = headerView;
        }

    }

    /**
     * Holds the message TextView; SearchAdapter fills it from a string resource, whatever the item
     * is.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {

        public TextView messageView;

        public MessageHolder(View itemView, TextView messageView) {
            super(itemView);
            this.messageView = messageView;
        }

    }

}
