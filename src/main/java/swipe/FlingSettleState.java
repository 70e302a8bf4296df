/*
 * A touch state that animates the container view's vertical translation back to 0. animateSettle
 * works out the distance from the current translation or a preset end value and picks a duration
 * from that distance. It hands the per-frame motion to TranslationUpdateListener and the end
 * handling to SettleAnimatorListener.
 */
package swipe;

import android.animation.ValueAnimator;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui3.ContainerView;

public final class FlingSettleState implements TouchState {

    public final SwipeController owner;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public final FloatHolder translationHolder;
    /**
     * One-shot override for the distance, where 0 means use the view's current translation; each
     * animateSettle resets it.
     */
    public int fixedEndValue = 0;
    /**
     * When positive, it is subtracted from the distance; each animateSettle resets it.
     */
    public float initialControllerOffset = 0.0f;

    public FlingSettleState(SwipeController owner) {
        this.owner = owner;
        FloatHolder holder = new FloatHolder(0);
        Property<View, Float> property = View.TRANSLATION_Y;
        this.translationHolder = holder;
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final boolean canSwipe() {
        return true;
    }

    @Override
    public final boolean handleTouch(MotionEvent event) {
        return true;
    }

    @Override
    public final void animateSettle(TouchState previous) {
        previous.getClass();
        SwipeController owner = this.owner;
        ContainerView containerView = (ContainerView) owner.holder.view;
        FloatHolder holder = this.translationHolder;
        holder.value = containerView.getTranslationY();
        containerView.getHeight();
        ContainerView containerView2 = (ContainerView) owner.holder.view;
        int i = this.fixedEndValue;
        if (i == 0) {
            i = (int) holder.value;
        }
        // Only a positive offset changes the distance, which is then floored at 0. Translation 300
        // with 50 gives 250, and with 400 gives 0.
        float f = this.initialControllerOffset;
        float distance = i;
        if (f > 0.0f) {
            distance = Math.max(0.0f, distance - f);
        }
        // Get direction with which flinging was initiated.
        float f2 = distance > 0.0f ? 1.0f : -1.0f;
        // Get distance to be flinged.
        float f3 = Math.max(0.0f, Math.abs(distance)) * f2;
        float startOffset = owner.offset;
        long max;
        // Distance 2500 gives 250 ms, 600 gives 100 ms, 6000 gives 400 ms, and 0 gives 0 ms.
        if (f3 == 0.0f) {
            max = 0L;
        } else {
            // Duration grows with the distance, clamped to 100..400 ms.
            max = Long.max(100L, Long.min(400L, (long) (Math.abs(f3) / 10.0f)));
        }
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(max);
        // True only for a non-zero duration; it turns on per-frame reports and suppresses the
        // start report.
        boolean z = max > 0L;
        duration.setInterpolator(interpolator);
        duration.addUpdateListener(new TranslationUpdateListener(this, startOffset, f3, containerView2, z));
        duration.addListener(new SettleAnimatorListener(this, z));
        // Cleared after their values are captured, so the next settle starts from the defaults.
        this.fixedEndValue = 0;
        this.initialControllerOffset = 0.0f;
        owner.offset = 0.0f;
        duration.start();
    }
}
