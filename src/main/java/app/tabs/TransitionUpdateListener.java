/*
 * Forwards each frame of the present animation to TabsController.applyPresentFrame, with the start
 * and end values, scale and sheet action captured at construction.
 */
package app.tabs;

import android.animation.ValueAnimator;

import app.browser.header.FloatValueAction;
import app.nav.NavigationController;

public final class TransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int startValue;
    public final int endX;
    public final int startY;
    public final int endY;
    public final int startX;
    public final float startScale;
    public final ValueAnimator animator;
    public final TabsController owner;
    public final NavigationController tab;
    public final FloatValueAction sheet;

    /**
     * The arguments are not in field order: i is startValue, i2 to i5 are startX, endX, startY and
     * endY, f is startScale and the last argument is sheet.
     */
    public TransitionUpdateListener(ValueAnimator valueAnimator, TabsController tabsController, int i, NavigationController navigationController, int i2, int i3, int i4, int i5, float f, FloatValueAction floatValueAction) {
        this.animator = valueAnimator;
        this.owner = tabsController;
        this.startValue = i;
        this.tab = navigationController;
        this.startX = i2;
        this.endX = i3;
        this.startY = i4;
        this.endY = i5;
        this.startScale = f;
        this.sheet = floatValueAction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The fraction comes from the captured animator, not from the callback argument.
        float f = this.animator.getAnimatedFraction();
        TabsController.applyPresentFrame(this.owner, this.startValue, this.tab, this.startX, this.endX, this.startY, this.endY, this.startScale, this.sheet, f);
    }
}
