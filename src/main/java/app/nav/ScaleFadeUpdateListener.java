/*
 * Per-frame listener for a scale-and-fade transition: it grows the content from 95% to full size
 * unless reversed, and fades an optional second controller toward zero.
 */
package app.nav;

import android.animation.ValueAnimator;

public final class ScaleFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean reverse;
    public final ValueAnimator animator;
    public final NavigationController contentView; // Main content
    public final NavigationController alphaTarget; // Optional, faded out
    public final float targetAlpha;

    public ScaleFadeUpdateListener(boolean reverse, ValueAnimator animator, NavigationController contentView, NavigationController alphaTarget, float targetAlpha) {
        this.reverse = reverse;
        this.animator = animator;
        this.contentView = contentView;
        this.alphaTarget = alphaTarget;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (!reverse) {
            // Reads the fraction from the stored animator, not the callback argument; at fraction
            // 0.4 the scale is 0.95 + 0.02 = 0.97.
            float fraction = animator.getAnimatedFraction();

            // Scale up from 95% to full size
            float scale = 0.95f + (fraction * 0.05f);

            this.contentView.setScaleX(scale);
            this.contentView.setScaleY(scale);
        }

        // Fade out the secondary view while slightly enlarging it
        var view = alphaTarget;
        if (view != null) {
            view.setAlpha((1 - animator.getAnimatedFraction()) * targetAlpha);
            // Scale comes from the alpha just set: with targetAlpha 1 and fraction 0.4, alpha is
            // 0.6 and scale 1.02, so the alpha must be set first.
            view.setScaleX(1f + (1 - view.getAlpha()) * 0.05f);
            view.setScaleY(view.getScaleX());
        }
    }
}
