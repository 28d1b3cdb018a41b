package app.spots;

import android.content.Context;
import android.view.View;

/**
 * A plain view drawn as one spot; offsetWidth holds its starting X shift.
 */
public class SpotView extends View {

    // Offset for spot X location
    public int offsetWidth;

    /**
     * Constructs spot widget
     *
     * @param context Activity context
     */
    public SpotView(Context context) {
        super(context);
    }

    /**
     * Animated property: 0 puts the spot at its start, one offset left of the layout, and 1 one
     * offset to the right, so the spot crosses the layout.
     */
    public void setXFactor(float xFactor) {
        setX((2 * xFactor - 1) * offsetWidth);
    }
}
