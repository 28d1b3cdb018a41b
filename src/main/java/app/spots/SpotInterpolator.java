package app.spots;

import android.animation.TimeInterpolator;

/**
 * Moves a spot fast near the edges and slowly through the middle of the layout.
 */
public class SpotInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1; an input of 0.25 gives 1/3.
        return (float) (Math.asin(2 * input - 1) / Math.PI + 0.5);
    }
}
