package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.l.a.q;
import b.l.a.x;

import app.settings.ImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager showing one ImageFragment per bitmap, in the order they were added.
 */
public class BitmapPagerAdapter extends x {

    public List<Bitmap> bitmaps = new ArrayList<>();

    public BitmapPagerAdapter(q fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment b(int position) {
        Bitmap bitmap = bitmaps.get(position);
        Fragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        // A null bitmap leaves the "image" argument out, and the fragment still gets a Bundle.
        if (bitmap != null) {
            args.putParcelable("image", bitmap);
        }
        fragment.k(args);
        return fragment;
    }

    @Override
    public CharSequence a(int position) {
        super.a(position);
        // Pages have no titles.
        return null;
    }

    @Override
    public int a() {
        return bitmaps.size();
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        // Each addition tells the pager its data changed.
        d();
    }

}
