/*
 * Animates one float towards a target with a ValueAnimator and reports each new value through
 * onUpdate. animateTo cancels any running animator, then either sets the value at once or starts a
 * new animator from the current value. Only the animator held in the animator field may write the
 * value, so late updates from a replaced animator are dropped.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function1;

/**
 * Animates a float value towards a target; onUpdate gets the value on every change.
 */
public final class FloatAnimator {
    public static final long DEFAULT_DURATION = 300L;

    public final TimeInterpolator interpolator;
    public final Function1 onUpdate;
    public final long duration;
    public Float value = 0.0f;
    public float target;
    public ValueAnimator animator;

    public FloatAnimator(TimeInterpolator interpolator, Function1 onUpdate) {
        this(interpolator, onUpdate, DEFAULT_DURATION);
    }

    public FloatAnimator(TimeInterpolator interpolator, Function1 onUpdate, long duration) {
        this.interpolator = interpolator;
        this.onUpdate = onUpdate;
        this.duration = duration;
    }

    public final boolean isRunning() {
        ValueAnimator running = this.animator;
        return running != null && running.isRunning();
    }

    /**
     * Moves to newValue, at once when animated is false.
     */
    public final void animateTo(float newValue, boolean animated) {
        this.target = newValue;
        ValueAnimator running = this.animator;
        // Clearing the field before cancelling makes any callback from the old animator fail the
        // identity check in its update listener.
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
        // Equal values skip the animator, yet onUpdate still fires once with the value through
        // set.
        if (!animated || this.value == newValue) {
            set(newValue);
            return;
        }
        // Starting from the current value lets a retarget mid-flight continue smoothly from where
        // the old animation stopped.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.value, newValue);
        valueAnimator.setDuration(this.duration);
        valueAnimator.setInterpolator(this.interpolator);
        valueAnimator.addUpdateListener(animation -> {
            if (this.animator == animation) {
                set((Float) animation.getAnimatedValue());
            }
        });
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    private void set(float newValue) {
        this.value = newValue;
        if (this.onUpdate != null) {
            this.onUpdate.invoke(newValue);
        }
    }
}
