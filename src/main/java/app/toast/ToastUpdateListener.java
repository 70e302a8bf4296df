/*
 * Animator update listener that asks the ToastView to refresh its dismiss timer on every animation
 * frame. Mode 0 and every other mode behave the same way.
 */
package app.toast;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ToastView toastView;

    public ToastUpdateListener(ToastView toastView, int index) {
        this.mode = index;
        this.toastView = toastView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                // Throws on a null animator before the view is touched.
                Intrinsics.checkNotNullParameter(animator, "it");
                toastView.restartTimer();
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "it");
                toastView.restartTimer();
                return;
        }
    }
}
