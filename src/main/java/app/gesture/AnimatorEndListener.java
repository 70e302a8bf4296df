package app.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import app.popup.menu.PopupMenuView;
import app.ui4.BlurOverlayView;

/**
 * End listener shared by two animators: kind 10 clears a blur overlay's running animator, kind 11
 * lets a popup menu's content lay out again once its opening animation is over.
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
            case 10: {
                BlurOverlayView blurView = (BlurOverlayView) this.target;
                if (blurView.getAnimator() == animation) {
                    blurView.setAnimator(null);
                }
                return;
            }
            default: {
                PopupMenuView menu = (PopupMenuView) this.target;
                // Layout was suppressed for the animation (API 29 and up only).
                if (Build.VERSION.SDK_INT >= 29) {
                    menu.contentLayout.suppressLayout(false);
                }
                menu.requestLayout();
                return;
            }
        }
    }
}
