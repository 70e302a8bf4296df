/*
 * Finishes presenting a navigation controller once its view has been laid out. It computes the
 * sheet's final top y, then either places the sheet there at once or starts an animator chosen by
 * mode. The presenter's transitionAnimator is shared state: any animator still running is
 * cancelled, and the new one is stored in that field. The transition state is set to PRESENTING on
 * entry. On the immediate path it is reset to NONE before returning; on the animated path the
 * attached FadeSlideFinish and PresentFinish listeners run when the animator finishes.
 */
package app.nav;

import android.animation.ValueAnimator;
import android.view.View;

import interpolation.Interpolators;
import collections.ListUtils2;
import app.core.DensityUtils;
import errors.Arity;
import functions.Action;
import account.AccountIds;
import app.ui3.ChartOverlayView;

public final class PresentLayoutListener implements View.OnLayoutChangeListener {
    public final NavigationActivity presenter;
    public final NavigationController sheet;
    public final boolean animated;
    public final boolean compact;

    public final ChartOverlayView backdrop;
    public final Action onShown;
    public final PresentAnimation mode;

    public PresentLayoutListener(NavigationActivity presenter, NavigationController sheet, boolean animated, boolean compact,
                                  ChartOverlayView backdrop, Action onShown, PresentAnimation mode) {
        this.presenter = presenter;
        this.sheet = sheet;
        this.animated = animated;
        this.compact = compact;

        this.backdrop = backdrop;
        this.onShown = onShown;
        this.mode = mode;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself first, so it runs once per registration and later layout
        // passes do not present the sheet again.
        v.removeOnLayoutChangeListener(this);

        presenter.updateTransitionState(TransitionState.PRESENTING);

        // A centered sheet gets its centered layout before its y is computed below.
        if (sheet.isCentered()) {
            presenter.applyCenteredLayout(sheet);
        }

        // Non-sheet presentations, and sheets whose last controller has a tab index, start at the top
        boolean navInsideNav = true;
        // Only bottom sheets can take the bottom-anchored y. This happens when the last controller
        // is missing or has no tab index; every other case keeps navInsideNav true.
        if (sheet.isBottomSheet()) {
            BaseScreenController topVc = ListUtils2.lastOrNull(sheet.getViewControllers());
            navInsideNav = topVc != null && topVc.hasTabIndex();
        }
        int y;
        if (sheet.isCentered()) {
            y = presenter.computeCenteredBounds(sheet.getCenteredWindowWidth()).top;
        } else if (!navInsideNav) {
            // The sheet rests on the container's bottom and is capped below the top inset plus
            // dp(20). For example, with bottom 2000, height 2000, top inset 80 and dp(20) = 60,
            // the cap is 1860. A sheet 1000 tall gives y = 1000, and one 2500 tall gives y = 140.
            y = presenter.getNavigationContainer().getBottom() - Math.min(
                    sheet.getHeight(),
                    presenter.getNavigationContainer().getHeight() - (presenter.systemInsets != null ? presenter.systemInsets.top : 0) - DensityUtils.dp(20));
        } else {
            y = 0;
        }

        // If animation is off for this call, off globally, or the layout is compact, the sheet is
        // fully shown at y right away. onShown then runs synchronously before this method returns.
        if (!animated || !AccountIds.animationsEnabled() || compact) {
            if (backdrop != null) backdrop.setAlpha(1f);
            sheet.setAlpha(1f);
            sheet.setY(y);
            sheet.didPresent();
            NavigationActivity.dismissOverFullScreenBelow(presenter);
            presenter.updateTransitionState(TransitionState.NONE);
            if (onShown != null) onShown.invoke();
            return;
        }

        // Cancelling first keeps a previous transition from still moving views after the new one
        // starts.
        if (presenter.transitionAnimator != null) presenter.transitionAnimator.cancel();

        // The switch is on the constant's ordinal, so reordering PresentAnimation changes which
        // branch runs. Any ordinal past 1 throws Arity.
        switch (mode.ordinal()) {
            // y is animated as an int from y + dp(48) down to y over 400 ms. For example, with y =
            // 140 and dp(48) = 144, it goes from 284 to 140, and FadeSlideListener applies each
            // value to the sheet and backdrop.
            case 0: {
                // Slides in from 48dp below the final position
                ValueAnimator animator = ValueAnimator.ofInt(DensityUtils.dp(48) + y, y);
                animator.setDuration(400);
                animator.setInterpolator(Interpolators.standard);
                animator.addUpdateListener(new FadeSlideListener(backdrop, sheet, animator));

                animator.addListener(new FadeSlideFinish(animator, sheet, presenter, 0));
                animator.addListener(new PresentFinish(sheet, backdrop, presenter, onShown));

                AccountIds.beginAnimation();
                animator.start();
                presenter.transitionAnimator = animator;
                break;
            }
            case 1: {
                // In this mode the sheet is placed at its final y at once. The 0 to 1 float over
                // 300 ms is fed to SheetOffsetUpdateListener instead of a position.
                sheet.setY(y);

                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(300);
                animator.addUpdateListener(new SheetOffsetUpdateListener(animator, sheet));

                animator.addListener(new FadeSlideFinish(animator, sheet, presenter, 1));
                animator.addListener(new PresentFinish(backdrop, sheet, presenter, onShown));

                AccountIds.beginAnimation();
                animator.start();
                presenter.transitionAnimator = animator;
                break;
            }
            default:
                throw new Arity();
        }
    }
}
