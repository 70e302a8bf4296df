/*
 * Animates a boolean as a progress between 0 and 1 with a ValueAnimator. setValue is the single
 * entry point: setExpanded, setTarget, animate and animateTo all forward to it, and getProgress,
 * getFraction, getValue and progress all return the same field. Every change of progress goes
 * through update, which rebuilds the ToggleState from the value and the animating flag and passes
 * the previous state along to onUpdate.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import toggle.ToggleState;

/**
 * Animates a boolean: progress runs from 0 (false) to 1 (true) over duration. onUpdate gets
 * (state, progress, animating, previous state) on every change; onEnd runs when an animation
 * reaches its end.
 */
public final class TextAnimator {
    public final long duration;
    public final TimeInterpolator interpolator;
    public final Function0 onEnd;
    public final Function4 onUpdate;
    /**
     * The value the animator rests at or runs towards. expanded and target hold the same value.
     */
    public boolean value;
    public boolean expanded;
    public boolean target;
    public float progress;
    public ValueAnimator animator;
    public ToggleState state;

    public TextAnimator(long duration, TimeInterpolator interpolator, boolean initialValue, Function0 onEnd, Function4 onUpdate) {
        this.duration = duration;
        this.interpolator = interpolator;
        this.onEnd = onEnd;
        this.onUpdate = onUpdate;
        this.value = initialValue;
        this.expanded = initialValue;
        this.target = initialValue;
        // At rest from the start: progress sits at the end matching the initial value, and the
        // state is marked not animating.
        this.progress = initialValue ? 1.0f : 0.0f;
        this.state = ToggleState.of(initialValue, false);
    }

    /**
     * A set bit picks the default for the argument: 8 leaves onEnd out.
     */
    public TextAnimator(long duration, TimeInterpolator interpolator, boolean initialValue, Function0 onEnd, Function4 onUpdate, int defaultsMask) {
        // Bit 8 stands for the fourth argument, onEnd; no other bit is read here, so every other
        // argument is passed on as given.
        this(duration, interpolator, initialValue, (defaultsMask & 8) != 0 ? null : onEnd, onUpdate);
    }

    public final float getProgress() {
        return this.progress;
    }

    public final float getFraction() {
        return this.progress;
    }

    public final float getValue() {
        return this.progress;
    }

    public final float progress() {
        return this.progress;
    }

    public final boolean isRunning() {
        ValueAnimator running = this.animator;
        return running != null && running.isRunning();
    }

    /**
     * Moves towards newValue. Without animation (or when already there) progress jumps to the end.
     */
    public final void setValue(boolean newValue, boolean animated) {
        // The call is skipped when the value already matches and either an animator is set or
        // progress already sits at its end, for example value true with progress 1.0. A matching
        // value with no animator and progress stranded midway still goes on, so the progress gets
        // finished.
        if (newValue == this.value && (this.animator != null || this.progress == (newValue ? 1.0f : 0.0f))) {
            return;
        }
        this.value = newValue;
        this.expanded = newValue;
        this.target = newValue;
        ValueAnimator previous = this.animator;
        // Clearing the field before cancel matters: cancel ends the old animator, and its end
        // listener then sees it is no longer the stored one and returns without calling update or
        // onEnd.
        this.animator = null;
        if (previous != null) {
            previous.cancel();
        }
        float end = newValue ? 1.0f : 0.0f;
        // Without animation onEnd still runs right away, so callers get it whether or not anything
        // moved.
        if (!animated || this.progress == end) {
            update(end, false);
            if (this.onEnd != null) {
                this.onEnd.invoke();
            }
            return;
        }
        // Starting from the current progress lets a reversal run back from where it is; with
        // duration 300 and progress 0.25 turning to false, the animator runs from 0.25 to 0 in 75
        // ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.progress, end);
        // The time left is in proportion to the distance left.
        valueAnimator.setDuration((long) (this.duration * Math.abs(end - this.progress)));
        valueAnimator.setInterpolator(this.interpolator);
        valueAnimator.addUpdateListener(animation -> {
            if (this.animator == animation) {
                update((Float) animation.getAnimatedValue(), true);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the current animator may finish the state; a replaced one has already been
                // cancelled and must not reset progress or fire onEnd.
                if (TextAnimator.this.animator != animation) {
                    return;
                }
                TextAnimator.this.animator = null;
                // The final update lands exactly on end with animating false, so onUpdate sees the
                // resting state before onEnd runs.
                update(end, false);
                if (TextAnimator.this.onEnd != null) {
                    TextAnimator.this.onEnd.invoke();
                }
            }
        });
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    public final void setExpanded(boolean newValue, boolean animated) {
        setValue(newValue, animated);
    }

    public final void setTarget(boolean newValue, boolean animated) {
        setValue(newValue, animated);
    }

    public final void animate(boolean newValue, boolean animated) {
        setValue(newValue, animated);
    }

    public final void animateTo(boolean newValue, boolean animated) {
        setValue(newValue, animated);
    }

    private void update(float newProgress, boolean animating) {
        ToggleState previous = this.state;
        this.progress = newProgress;
        // The state comes from value, not from progress, so during an animation it already names
        // the target, with animating set to true.
        this.state = ToggleState.of(this.value, animating);
        if (this.onUpdate != null) {
            this.onUpdate.invoke(this.state, newProgress, animating, previous);
        }
    }
}
