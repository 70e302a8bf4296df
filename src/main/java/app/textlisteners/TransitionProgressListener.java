package app.textlisteners;

import android.animation.ValueAnimator;

import app.ui.textanimation.TextTransition;

/**
 * Drives a text transition from its animator: each frame the animated value becomes the
 * transition's progress and the view is redrawn. kind tells which transition registered it.
 */
public final class TransitionProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextTransition transition;
    public final int kind;

    public TransitionProgressListener(int kind, TextTransition transition) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        transition.targetProgress = (Float) animation.getAnimatedValue();
        if (transition.view != null) {
            transition.view.invalidate();
        }
    }
}
