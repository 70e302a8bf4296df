package animation;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * A float that moves to a new target over a short animation. value can also be set directly, which
 * stops nothing already running; animateTo restarts from the current value. onUpdate, when given,
 * runs after every change made by the animation (typically an invalidate()).
 */
public final class AnimatedValue {
    public static final long DEFAULT_DURATION = 200L;

    public float value;
    public final Runnable onUpdate;
    private ValueAnimator animator;

    public AnimatedValue(float value, Runnable onUpdate) {
        this.value = value;
        this.onUpdate = onUpdate;
    }

    public void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (value == target) {
            return;
        }
        ValueAnimator next = ValueAnimator.ofFloat(value, target);
        next.setDuration(DEFAULT_DURATION);
        next.setInterpolator(new DecelerateInterpolator());
        next.addUpdateListener(animation -> {
            value = (Float) animation.getAnimatedValue();
            if (onUpdate != null) {
                onUpdate.run();
            }
        });
        animator = next;
        next.start();
    }
}
