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
}
