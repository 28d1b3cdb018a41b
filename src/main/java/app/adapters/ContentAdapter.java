/*
 * Renders a grouped content list built through MixedAdapter.addItem, holding AppItem rows, Label
 * headers, menu placeholders and two kinds of native ad. onCreateViewHolder picks a layout and
 * holder from the view type that MixedAdapter.getItemViewType returns. onBindViewHolder then casts
 * the item at the same position to the class for that type, so a new type needs a case in both
 * switches. Row taps and delete taps go to the shared listener with the bound position.
 * actionsVisible switches content rows between a delete icon and a download marker.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;

import ru.ralvadex.russianarmyweapons.R;
import ru.ralvadex.russianarmyweapons.Storage.CornerImageView;

import app.model.AppItem;
import app.model.Label;

public class ContentAdapter extends MixedAdapter {

    public ContentAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        // Type 3, and any other type without a case, leaves holder null, so this adapter must only
        // hold items of the classes mapped to 0, 1, 4, 5 and 6.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
                TextView titleView = view.findViewById(R.id.titleView);
                CornerImageView imageView = view.findViewById(R.id.imageView);
                ImageView actionView = view.findViewById(R.id.actionView);
                holder = new ContentHolder(view, titleView, imageView, actionView);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_label, parent, false);
                TextView headerView = view.findViewById(R.id.headerView);
                holder = new HeaderHolder(view, headerView);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admob, parent, false);
                holder = new AdViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
                holder = new PlaceholderHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ynd_banner, parent, false);
                holder = new BannerHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        switch (getItemViewType(position)) {
            case 0:
                AppItem appItems = (AppItem) items.get(position);
                ContentHolder holder = (ContentHolder) holder_;

                // holder.itemView is the holder's root view.
                View itemView = holder.itemView;

                holder.titleView.setText(appItems.title);


                // Remote images are loaded by URL, local ones by drawable name
                if (appItems.description.toLowerCase().startsWith("http")) {
                    Glide.with(context).load(appItems.description).into(holder.imageView);
                } else {
                    // getIdentifier returns 0 when no drawable has that name, and 0 is then passed
                    // to setImageResource.
                    holder.imageView.setImageResource(context.getResources().getIdentifier(appItems.description, "drawable", context.getPackageName()));
                }

                // Holders are recycled, so the icon is hidden on every bind; without this a row
                // could keep the icon of the item it showed before.
                holder.actionView.setVisibility(View.GONE);
                if (actionsVisible) {
                    holder.actionView.setVisibility(View.VISIBLE);
                    holder.actionView.setImageResource(R.drawable.ic_action_delete);
                    // The lambda captures the position passed to this bind, not the holder's live
                    // adapter position.
                    holder.actionView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onItemDelete(position);
                        }
                    });
                } else {
                    // fileSize -1 marks an item that still shows the download icon; the click
                    // handler below sets it to 0.
                    if (appItems.fileSize == -1) {
                        holder.actionView.setVisibility(View.VISIBLE);
                        holder.actionView.setImageResource(R.drawable.ic_download_file);
                    }
                }

                itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        // The rebind requested here runs on a later layout pass, after this
                        // handler has set fileSize to 0, so the row then drops its download icon.
                        notifyDataSetChanged();
                        listener.onItemClick(position);
                        appItems.fileSize = 0;
                    }
                });
                break;
            case 1:
                Label label = (Label) items.get(position);
                HeaderHolder headerHolder = (HeaderHolder) holder_;
                View headerView = headerHolder.itemView;
                headerView.setEnabled(false);
                headerHolder.headerView.setText(label.name);
                break;
            case 4:
                // The cast relies on getItemViewType returning 4 only for UnifiedNativeAd items.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                UnifiedNativeAdView adView = ((AdViewHolder) holder_).adView;
                bindNativeAd(nativeAd, adView);
                break;
            case 6:
                NativeGenericAd nativeBanner = (NativeGenericAd) items.get(position);
                NativeBannerView bannerView = ((BannerHolder) holder_).bannerView;
                bannerView.setAd(nativeBanner);
                // Made visible on every bind, after the ad is attached.
                bannerView.setVisibility(View.VISIBLE);
                break;
            case 5:
                PlaceholderHolder placeholderHolder = (PlaceholderHolder) holder_;
                View holderView = placeholderHolder.itemView;
                holderView.setEnabled(false);
                break;
        }
    }


    /**
     * Keeps the three child views found once in onCreateViewHolder, so binding does not search the
     * view tree again.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public CornerImageView imageView;
        public ImageView actionView;

        public ContentHolder(View itemView, TextView titleView, CornerImageView imageView, ImageView actionView) {
            super(itemView);
            this.titleView = titleView;
            this.imageView = imageView;
            this.actionView = actionView;
        }

    }

    /**
     * Menu-layout rows keep no child views, because binding only disables the root.
     */
    public class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View placeholderView) {
            super(placeholderView);
        }

    }

}
