/*
 * Per-frame update for a FlingSettleState animation. It sets the container view's vertical
 * translation and, when notifyOwner is true, reports it in mode 3 to the owner's position
 * listener.
 */
package swipe;

import android.animation.ValueAnimator;

import app.ui3.ContainerView;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FlingSettleState settler;
    public final float initialOffset;
    public final float targetOffset;
    public final ContainerView view;
    public final boolean notifyOwner;

    public TranslationUpdateListener(FlingSettleState settler, float f, float f2, ContainerView view, boolean z) {
        this.settler = settler;
        this.initialOffset = f;
        this.targetOffset = f2;
        this.view = view;
        this.notifyOwner = z;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        // Moves from targetOffset towards 0 while the initial offset fades out.
        float f = (1.0f - floatValue) * this.initialOffset;
        float translation = 0.0f;
        float f2 = this.targetOffset;
        // Simplifies to (targetOffset - initialOffset) times (1 - fraction). Target 250 and
        // initial 50 at fraction 0.5 give 100, and fraction 1 gives 0.
        float f3 = (floatValue * (0.0f - f2)) + f2 - f;
        if (!(Math.abs(f3) < Math.abs(0.0f))) {
            translation = f3;
        }
        this.view.setTranslationY(translation);
        if (this.notifyOwner) {
            SwipeController owner = this.settler.owner;
            owner.positionListener.update(false, 3, translation, owner.offset);
        }
    }
}
