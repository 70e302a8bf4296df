package motion;

import android.animation.ValueAnimator;

/** Keeps the animation scheduler's duration scale in step with the system setting (API 33+). */
public final class ScaleChangeListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationScheduler scheduler;

    public ScaleChangeListener(AnimationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onChanged(float scale) {
        scheduler.durationScale = scale;
    }
}
