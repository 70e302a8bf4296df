package app.swap;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Clears the swap form with a short fade: the fields fade out, the form is reset, and they fade
 * back in. onStart runs before the fade out and onEnd after the fade in; either may be null.
 */
public final class FormResetAnimator {
    private static final long FADE_MILLIS = 150L;
    private final SwapFragment fragment;

    public FormResetAnimator(SwapFragment fragment) {
        this.fragment = fragment;
    }

    public final void start(Function0 onStart, Function0 onEnd) {
        if (onStart != null) {
            onStart.invoke();
        }
        View form = fragment.containerView;
        form.animate().cancel();
        form.animate().alpha(0.0f).setDuration(FADE_MILLIS).withEndAction(() -> {
            fragment.reset();
            form.animate().alpha(1.0f).setDuration(FADE_MILLIS).withEndAction(() -> {
                if (onEnd != null) {
                    onEnd.invoke();
                }
            });
        });
    }
}
