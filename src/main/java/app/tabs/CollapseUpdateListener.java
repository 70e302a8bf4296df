package app.tabs;

import android.animation.ValueAnimator;

import app.nav.NavigationController;

/**
 * Frames of TabsController's collapse of the presented navigation (kind 0): each frame goes to
 * applyCollapseFrame with the animator's interpolated fraction.
 */
public final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ValueAnimator animator;
    public final TabsController owner;
    public final NavigationController nav;

    public CollapseUpdateListener(ValueAnimator animator, TabsController owner, NavigationController nav, int kind) {
        this.kind = kind;
        this.animator = animator;
        this.owner = owner;
        this.nav = nav;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            default:
                TabsController.applyCollapseFrame(this.owner, this.nav, this.animator.getAnimatedFraction());
                return;
        }
    }
}
