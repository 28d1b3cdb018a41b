/*
 * Shows one ImageFragment page per entry in a public bitmap list for a FragmentStatePagerAdapter.
 * addBitmap appends a bitmap and calls notifyDataSetChanged, so the pager asks getCount and
 * getItem again. getItem hands each bitmap to its fragment as a Parcelable argument under "image",
 * and a null entry gives the page empty arguments.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.settings.ImageFragment;

import java.util.ArrayList;
import java.util.List;

public class BitmapPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Changing this list directly skips the notifyDataSetChanged call that addBitmap makes.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    public BitmapPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bitmap bitmap = bitmaps.get(position);
        Fragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        if (bitmap != null) {
            args.putParcelable("image", bitmap);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The base result is discarded, so every page reports a null title.
        super.getPageTitle(position);
        return null;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        notifyDataSetChanged();
    }

}
