package animation2;

import android.animation.ValueAnimator;

/**
 * A view whose height grows with an animation (see StrokeAnimatorUpdater, type 0).
 */
public interface AnimationTarget {
    void setAnimatedHeight(int height);

    /**
     * Sets target to the part of height that the animator has reached.
     */
    static void applyAnimation(AnimationTarget target, int height, ValueAnimator animator) {
        target.setAnimatedHeight(Math.round(height * animator.getAnimatedFraction()));
    }
}
