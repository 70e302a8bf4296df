package app.tabs;

import android.animation.ValueAnimator;

/**
 * Frames of TabsController's tab bar fade: kind 0 fades in, 1 fades out. Either way the
 * animated value becomes contentAlpha and the presentation is laid out again.
 */
public final class PopupShape implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final TabsController owner;
    public final ValueAnimator animator;

    public PopupShape(TabsController owner, ValueAnimator animator, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            default:
                this.owner.contentAlpha = ((Float) this.animator.getAnimatedValue()).floatValue();
                this.owner.updatePresentation();
                return;
        }
    }
}
