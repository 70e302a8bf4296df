/*
 * When a DynamicAnimation ends, applies the stored visibility to the target and then runs the
 * optional callback. The second argument, which DynamicAnimation passes as its canceled flag, is
 * not checked, so a cancelled animation still applies both.
 */
package animators;

import functions.Action;

import androidx.dynamicanimation.animation.DynamicAnimation;

import views.VisibilityController;

public final class VisibilityEndListener implements DynamicAnimation.OnAnimationEndListener {

    public final Action action;
    public final int visibility;
    public final VisibilityController target;

    public VisibilityEndListener(VisibilityController target, int visibility2, Action callback) {
        this.target = target;
        this.visibility = visibility2;
        this.action = callback;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation anim, boolean isReverse, float start, float end) {
        this.target.setVisibility(this.visibility, false);
        Action callback = this.action;
        if (callback != null) {
            callback.invoke();
        }
    }
}
