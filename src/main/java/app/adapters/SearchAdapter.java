/*
 * Shows search results: AppItem rows with the first match of filter highlighted in the title,
 * Label headers, AdMob native ads, and a not-found message row for items of any unrecognised
 * class. It uses MixedAdapter's items, filter and listener, and rows pick up the current filter
 * when they are bound. Row taps and delete taps pass the listener the position the row was bound
 * at. Header and message rows share the same label layout.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.model.AppItem;
import app.model.Label;

import java.util.ArrayList;

import ru.ralvadex.russianarmyweapons.R;
import ru.ralvadex.russianarmyweapons.Storage.CornerImageView;

public class SearchAdapter extends MixedAdapter {

    public SearchAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View view;

        // Types 5 and 6 have no case here, so holder stays null for them.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
                TextView titleView = view.findViewById(R.id.titleView);
                CornerImageView imageView = view.findViewById(R.id.imageView);
                ImageView actionView = view.findViewById(R.id.actionView);

                holder = new SearchHolder(view, titleView, imageView, actionView);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_label, parent, false);
                TextView headerView = view.findViewById(R.id.headerView);
                holder = new HeaderHolder(view, headerView);
                break;
            // The message row reuses the header layout and its headerView.
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_label, parent, false);
                TextView messageView = view.findViewById(R.id.headerView);
                holder = new MessageHolder(view, messageView);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admob, parent, false);
                holder = new AdViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {

        switch (getItemViewType(position)) {
            case 0:
                Object item = items.get(position);
                SearchHolder holder = (SearchHolder) holder_;

                View itemView = holder.itemView;

                // Enabled state and visibility are restored on every bind because holders are
                // reused.
                itemView.setEnabled(true);

                AppItem appItems = (AppItem) item;
                itemView.setVisibility(View.VISIBLE);

                // Highlight the first match of the filter in the title
                if (appItems.title.toLowerCase().contains(filter.toLowerCase())) {

                    // Example: title "Tank T-90" with filter "t-9" gives index 5, and the span
                    // covers characters 5 to 8, "T-9".
                    int index = appItems.title.toLowerCase().indexOf(filter.toLowerCase());

                    SpannableString text = new SpannableString(appItems.title);
                    // The span covers index up to index + filter.length(), with a fixed ARGB
                    // background parsed on every bind.
                    text.setSpan(new BackgroundColorSpan(Color.parseColor("#f1ffa500")), index, index + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.titleView.setText(text);
                } else {
                    holder.titleView.setText(appItems.title);
                }

                if (appItems.description.toLowerCase().startsWith("http")) {
                    Glide.with(context).load(appItems.description).into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(context.getResources().getIdentifier(appItems.description, "drawable", context.getPackageName()));
                }

                // Hidden first so reused rows do not keep the icon. No image is set here, so the
                // view shows whatever image it already has.
                holder.actionView.setVisibility(View.GONE);

                if (actionsVisible) {
                    holder.actionView.setVisibility(View.VISIBLE);
                    holder.actionView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onItemDelete(position);
                        }
                    });
                }

                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        // The rebind is requested before the listener is told the bound position.
                        notifyDataSetChanged();
                        listener.onItemClick(position);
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
            case 3:
                MessageHolder messageHolder = (MessageHolder) holder_;
                // Message rows are disabled, and their text does not depend on the item.
                messageHolder.itemView.setEnabled(false);
                messageHolder.messageView.setText(R.string.filter_not_found);
                break;
            case 4:
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                AdViewHolder adHolder = (AdViewHolder) holder_;
                UnifiedNativeAdView adView = adHolder.adView;
                bindNativeAd(nativeAd, adView);
                break;
        }
    }


    /**
     * Keeps the views found in onCreateViewHolder for the title, image and action icon.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public CornerImageView imageView;
        public ImageView actionView;

        public SearchHolder(View itemView, TextView titleView, CornerImageView imageView, ImageView actionView) {
            super(itemView);
            this.titleView = titleView;
            this.imageView = imageView;
            this.actionView = actionView;
        }

    }


}
