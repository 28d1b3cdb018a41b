/*
 * Progress dialog whose layout holds a row of spots that slide across it again and again. onCreate
 * inflates the layout, binds the message and adds as many SpotViews as ProgressLayout reports,
 * each hidden one offset to the left. onStart builds one staggered animator per spot that drives
 * setXFactor from 0 to 1, and SpotAnimatorSet replays them together until onStop sets its flag.
 * onStart depends on the spots array that onCreate fills.
 */
package app.spots;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dmax.dialog.ProgressLayout;
import dmax.dialog.R;

public class SpotsDialog extends AlertDialog {

    public int spotCount;

    public SpotView spots[];

    public SpotAnimatorSet animator;

    public CharSequence message;

    @SuppressWarnings({"deprecation", "WrongConstant"})
    public SpotsDialog(Context context, String message, int style, boolean cancelable, OnCancelListener cancelListener, SpotVisibilityListener spotVisibilityListener) {
        super(context, style);
        this.message = message;
        this.setCancelable(cancelable);
        if (cancelListener != null) {
            this.setOnCancelListener(cancelListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmax_spots_dialog);
        setCanceledOnTouchOutside(false);
        bindMessage();
        ProgressLayout layout = findViewById(R.id.dmax_spots_progress);
        spotCount = layout.getSpotsCount();
        spots = new SpotView[spotCount];
        int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        int offsetWidth = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i = 0; i < spots.length; i++) {
            SpotView spot = new SpotView(getContext());
            spot.setBackgroundResource(R.drawable.dmax_spots_spot);
            spot.offsetWidth = offsetWidth;
            // Matches xFactor 0, so a spot sits at its start position before its first frame.
            spot.setX(-1F * spot.offsetWidth);
            spot.setVisibility(View.INVISIBLE);
            layout.addView(spot, spotSize, spotSize);
            spots[i] = spot;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (SpotView spot : spots) {
            spot.setVisibility(View.VISIBLE);
        }
        Animator[] animations = new Animator[spotCount];
        for (int i = 0; i < spots.length; i++) {
            SpotView spot = spots[i];
            // ObjectAnimator resolves "xFactor" to SpotView.setXFactor. Each pass takes 1500 ms
            // and spot i waits i*150 ms, so spot 3 starts 450 ms after spot 0.
            Animator animator = ObjectAnimator.ofFloat(spot, "xFactor", 0, 1F);
            animator.setDuration(1500);
            animator.setInterpolator(new SpotInterpolator());
            animator.setStartDelay(i * 150);
            animator.addListener(new SpotVisibilityListener(this, spot));
            animations[i] = animator;
        }
        animator = new SpotAnimatorSet(animations);
        animator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nothing is cancelled outright: the current pass runs to its end, and SpotAnimatorSet
        // then skips the restart because the flag is set.
        animator.cancelled = true;
    }

    public final void bindMessage() {
        // A null or empty message leaves the layout's title view as it is.
        if (message != null && message.length() > 0) {
            TextView messageTextView = findViewById(R.id.dmax_spots_title);
            messageTextView.setText(message);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        // While the dialog is not showing, only the field is updated; onCreate binds it when the
        // views are made.
        if (isShowing()) {
            bindMessage();
        }
    }
}
