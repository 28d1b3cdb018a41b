/*
 * Shows a flat list of MenuItem2 entries, each with a title, an image and an optional action icon.
 * getItemViewType classifies items the same way MixedAdapter does. Only type 5 has a creation and
 * binding path, so the other types it computes have no holder. Each ItemHolder gets the adapter's
 * listener when it is created and reports taps itself.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.callback.ItemActionListener;
import app.model.AppItem;
import app.model.Label;
import app.model.MenuItem2;

import java.util.ArrayList;

import ru.ralvadex.russianarmyweapons.R;
import ru.ralvadex.russianarmyweapons.Storage.CornerImageView;

public class ItemAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<Object> items;
    public ItemActionListener listener;
    /**
     * This flag is read on each bind, so visible rows change only after the adapter is notified.
     */
    public boolean actionsVisible = false;

    public ItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    // Only menu entries (type 5) get a view holder
    @Override
    public int getItemViewType(int position) {
        // Guards the empty case, though RecyclerView does not ask for a type when getItemCount()
        // returns 0.
        if (items.size() == 0) {
            return 3;
        }
        if (items.get(position) instanceof Label) {
            return 1;
        } else if (items.get(position) instanceof MenuItem2) {
            return 5;
        } else if (items.get(position) instanceof AppItem) {
            return 0;
        }

        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder = null;
        View view;

        switch (viewType) {
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
                // The listener is copied into the holder when the holder is created. Assigning a
                // new listener later does not reach holders that already exist.
                holder = new ItemHolder(view, listener);
                break;
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        // The cast runs before the view type is checked.
        ItemHolder holder = (ItemHolder) holder_;

        switch (getItemViewType(position)) {
            case 5:
                MenuItem2 menuItem = (MenuItem2) items.get(position);

                // The icon is set on every bind because holders are reused across positions.
                holder.actionView.setVisibility(actionsVisible ? View.VISIBLE : View.GONE);
                holder.titleView.setText(menuItem.title);
                // An image starting with "http" is fetched; otherwise it is treated as a
                // drawable name, with id 0 if it is not found.
                if (menuItem.image.toLowerCase().startsWith("http")) {
                    Glide.with(context).load(menuItem.image).into(ItemHolder.getImageView(holder));
                } else {
                    ItemHolder.getImageView(holder).setImageResource(context.getResources().getIdentifier(menuItem.image, "drawable", context.getPackageName()));
                }
                break;
        }

    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CornerImageView imageView;
        public ImageView actionView;
        public TextView titleView;
        public ItemActionListener listener;

        public ItemHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.menuImage);
            this.actionView = itemView.findViewById(R.id.menuAction);
            this.titleView = itemView.findViewById(R.id.menuTitle);
            this.listener = listener;
            // The holder is its own click listener. It is registered once per created view and
            // kept across rebinds, so a tap reports the position the row has when it is tapped.
            itemView.setOnClickListener(this);
        }

        /**
         * Returns the holder's imageView field.
         */
        public static CornerImageView getImageView(ItemHolder holder) {
            return holder.imageView;
        }

        @Override
        public void onClick(View target) {
            if (listener != null) {
                // A plain tap reports onItemLongClick with the current adapter position from
                // getAdapterPosition().
                listener.onItemLongClick(getAdapterPosition());
            }
        }

    }

}
