package ru.ralvadex.russianarmyweapons.Storage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager that reports a tap on its current page to an item click listener.
 */
public class ClickableViewPager extends ViewPager {

    /** Told the position of the page that was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener onItemClickListener;

    public GestureDetector tapDetector;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null) {
                    // Reports the page current at tap-up, not the page under the finger.
                    onItemClickListener.onItemClick(getCurrentItem());
                }
                // dispatchTouchEvent ignores this result, so a tap still reaches the pages and the
                // swipe handling.
                return true;
            }
        });
    }

    /**
     * Passing null stops the reports.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Taps are seen before the pages and the swipe handling get the event.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
