package ru.ralvadex.libcontentfragment.Utilites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch (1x to 5x); taps still reach its click listener.
 */
public class ZoomableImageView extends AppCompatImageView {

    public float zoom = 1f;

    public ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the running zoom and clamps it to 1..5; at 4.5 a factor of 1.2 gives
                // 5.4, which is held at 5.
                zoom = Math.max(1f, Math.min(5f, zoom * detector.getScaleFactor()));
                // Scales the whole view about its pivot rather than the drawable inside it.
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector has to see every event, including those later passed to super, to track the
        // pinch.
        scaleDetector.onTouchEvent(event);
        // A pinch in progress is not a tap.
        if (scaleDetector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
