/*
 * Forwards each frame of the dismiss animation to TabsController.applyDismissFrame, together with
 * the start and end positions and the alpha values captured when the listener was built.
 */
package app.tabs;

import android.animation.ValueAnimator;

import app.nav.NavigationController;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int startX;
    public final int endX;
    public final int startY;
    public final int endY;
    public final float startAlpha;
    public final ValueAnimator animator;
    public final float endAlpha;
    public final NavigationController tab;
    public final TabsController owner;

    /**
     * The arguments are not in field order: f is startAlpha, i to i4 are startX, endX, startY and
     * endY, and f2 is endAlpha.
     */
    public ProgressUpdateListener(ValueAnimator valueAnimator, TabsController tabsController, float f, NavigationController navigationController, int i, int i2, int i3, int i4, float f2) {
        this.animator = valueAnimator;
        this.owner = tabsController;
        this.startAlpha = f;
        this.tab = navigationController;
        this.startX = i;
        this.endX = i2;
        this.startY = i3;
        this.endY = i4;
        this.endAlpha = f2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Reads the fraction from the captured animator rather than from the callback argument.
        float f = this.animator.getAnimatedFraction();
        TabsController.applyDismissFrame(this.owner, this.startAlpha, this.tab, this.startX, this.endX, this.startY, this.endY, this.endAlpha, f);
    }
}
