package animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.drawable.CheckboxDrawable;

import functions.Action;

import swipe.AnimationState;

/**
 * One end listener class for several animators; kind picks what target is and what happens when
 * the animation ends. Kind 1 runs an Action, kind 2 marks a swipe settle as finished, kind 10
 * clears a checkbox's animator and notifies its listener.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 1:
                ((Action) this.target).invoke();
                return;
            case 2:
                ((AnimationState) this.target).running = false;
                return;
            default:
                CheckboxDrawable drawable = (CheckboxDrawable) this.target;
                // An animator replaced by a newer one does not clear the newer one.
                if (drawable.animator == animation) {
                    drawable.animator = null;
                }
                Action listener = drawable.listener;
                if (listener != null) {
                    listener.invoke();
                }
                return;
        }
    }
}
