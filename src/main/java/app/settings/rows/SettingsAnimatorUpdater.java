package app.settings.rows;

import android.animation.ValueAnimator;

import app.core.ViewUtils;
import app.ui4.BlurBackgroundView;
import app.ui4.BlurOverlayView;

/**
 * Applies each frame of an Appearance screen animation: kind 0 the side gutter (an Int, px) to the
 * body's padding and the bars, kind 1 the toolbar corner radius (a Float, px) to the top bar.
 */
public final class SettingsAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PasscodeFragment fragment;
    public final int kind;

    public SettingsAnimatorUpdater(PasscodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PasscodeFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int gutter = (Integer) animation.getAnimatedValue();
                // The same padding the toggle applies at once when there is no account.
                ViewUtils.setPadding(fragment.rootLayout(), fragment.getTopInset() + fragment.getTabBarHeight() + gutter, 0, fragment.getBottomInset() + gutter, 0);
                BlurOverlayView blurView = fragment.blurView;
                if (blurView != null) {
                    blurView.setHorizontalPadding(gutter);
                }
                BlurBackgroundView bottomSheetView = fragment.bottomSheetView;
                if (bottomSheetView != null) {
                    bottomSheetView.setHorizontalPadding(gutter);
                }
                return;
            }
            default: {
                BlurOverlayView blurView = fragment.blurView;
                if (blurView != null) {
                    blurView.setCornerRadius((Float) animation.getAnimatedValue());
                    blurView.invalidate();
                }
            }
        }
    }
}
