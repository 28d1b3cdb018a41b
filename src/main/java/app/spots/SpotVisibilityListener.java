/*
 * Shows its spot when that spot's animator starts and hides it when the animator ends, so a spot
 * is visible only while it crosses the layout and stays hidden between repeats of the set.
 */
package app.spots;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SpotVisibilityListener extends AnimatorListenerAdapter {

    // animating spot
    public final SpotView spot;

    /**
     * Constructs listener for spot
     *
     * @param spot animating spot
     */
    public SpotVisibilityListener(final SpotsDialog dialog, final SpotView spot) {
        this.spot = spot;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        spot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        spot.setVisibility(View.INVISIBLE);
    }
}
