package app.textlisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.textanimation.TextTransition;

/**
 * Ends a text transition: when its animator finishes (or is cancelled) the new text is shown in
 * full and the view is redrawn once more. kind tells which transition registered it; all kinds end
 * the same way.
 */
public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final TextTransition transition;
    public final int kind;

    public TransitionAnimatorListener(TextTransition transition, int kind) {
        this.transition = transition;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        transition.targetProgress = 1.0f;
        if (transition.view != null) {
            transition.view.invalidate();
        }
    }
}
