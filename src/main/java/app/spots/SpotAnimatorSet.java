package app.spots;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Plays all animators together and starts a fresh set each time one ends, looping until cancelled
 * is set.
 */
public class SpotAnimatorSet extends AnimatorListenerAdapter {

    // animators
    public Animator[] animators;

    // cancel flag
    public boolean cancelled = false;

    /**
     * create SpotAnimatorSet with animators
     *
     * @param animators array of animators
     */
    public SpotAnimatorSet(Animator[] animators) {
        this.animators = animators;
    }

    /**
     * Starts animation of animator set
     */
    public final void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(this);
        set.start();
    }

    /**
     * call when animation finished
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the next restart is skipped; a pass already running still plays to its end.
        if (!cancelled) {
            start();
        }
    }
}
