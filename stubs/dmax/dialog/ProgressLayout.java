/*
 * Stand-in for the spots-dialog library's progress layout (not served by any registry here): the
 * frame the dialog's spots run across.
 */
package dmax.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProgressLayout extends FrameLayout {

    /** Number of spots the dialog animates. */
    public static final int SPOTS_COUNT = 5;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSpotsCount() {
        return SPOTS_COUNT;
    }
}
