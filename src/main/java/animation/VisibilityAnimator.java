package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;

/**
 * Shows and hides a view by fading it (and moving it up by a fifth of its height while hidden).
 * When a change ends, onEnd hears the final AnimationState (and the view).
 */
public final class VisibilityAnimator {
    public static final long DURATION_MS = 200L;

    public final Lazy target;
    public final Function2 onEnd;
    public boolean visible;

    public VisibilityAnimator(Lazy target, Function2 onEnd) {
        this.target = target;
        this.onEnd = onEnd;
    }

    public final void setVisible(boolean visible, boolean animated) {
        this.visible = visible;
        View view = (View) target.getValue();
        AnimationState state = visible ? AnimationState.TRUE : AnimationState.FALSE;
        view.animate().setListener(null);
        view.animate().cancel();
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
        float alpha = visible ? 1.0f : 0.0f;
        float translation = visible ? 0.0f : -view.getHeight() / 5.0f;
        if (!animated) {
            view.setAlpha(alpha);
            view.setTranslationY(translation);
            finish(view, state);
            return;
        }
        view.animate().alpha(alpha).translationY(translation).setDuration(DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                // A newer change took over: it reports its own end.
                if (VisibilityAnimator.this.visible == visible) {
                    finish(view, state);
                }
            }
        }).start();
    }

    private void finish(View view, AnimationState state) {
        if (state == AnimationState.FALSE) {
            view.setVisibility(View.GONE);
        }
        onEnd.invoke(state, view);
    }
}
