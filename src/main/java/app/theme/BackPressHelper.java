package app.theme;

import androidx.activity.ComponentActivity;

/**
 * Does the default back for an activity whose onBackPressed hands over to it.
 */
public class BackPressHelper {

    /**
     * Lets the activity's registered back callbacks (a fragment back stack, say) handle Back,
     * else finishes it.
     */
    public static void handleBackPress(ComponentActivity activity) {
        // Goes through the dispatcher rather than activity.onBackPressed, which would hand back
        // here.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
