/*
 * Builds a constraint block for SwapReviewScreen, run with a ConstraintAligner as receiver. The
 * kind chosen at construction selects what is laid out. Kind 0 places only bottomView. Any other
 * kind also fits scrollView between headerView and bottomView. Both branches lift bottomView above
 * whichever is taller, the system bars or the keyboard.
 */
package app.ui.layout;

import android.widget.ScrollView;

import app.core.DensityUtils;

import app.nav.Margin;
import app.nav.NavigationController;

import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;

import kotlin.Unit;

import androidx.core.graphics.Insets;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SetConstraintsAction implements Function1 {
    /**
     * Zero selects the bottomView-only layout; every other value, including negatives, takes the
     * full scroll-plus-bottom layout.
     */
    public final int kind;
    public final SwapReviewScreen owner;

    public SetConstraintsAction(SwapReviewScreen swapReviewScreen, int kind) {
        this.kind = kind;
        owner = swapReviewScreen;
    }

    @Override
    public final Object invoke(Object receiver) {
        int variant = kind;
        Unit unit = Unit.INSTANCE;
        int fallbackInset = 0;
        SwapReviewScreen swapReviewScreen = owner;
        ConstraintAligner constraintAligner = (ConstraintAligner) receiver;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ConstraintAnchorTarget constraintAnchorTarget = swapReviewScreen.bottomView;
                // Side margins add the screen's start and end insets to a fixed 20dp, so the view
                // clears display cutouts on either side.
                constraintAligner.alignStartWithMargin(constraintAnchorTarget, swapReviewScreen.startInset() + DensityUtils.dpToPx(20));
                constraintAligner.alignEndWithMargin(constraintAnchorTarget, swapReviewScreen.endInset() + DensityUtils.dpToPx(20));
                int margin = DensityUtils.dpToPx(20);
                NavigationController navigationController = swapReviewScreen.navigationController;
                Insets systemBars = navigationController != null ? navigationController.getSystemBars() : null;
                int bottomInset = systemBars != null ? systemBars.bottom : 0;
                NavigationController navigationController2 = swapReviewScreen.navigationController;
                // Bottom margin is max(system-bar bottom, IME inset) + 20dp. For example, a 48px
                // bar, a 600px keyboard and 20dp = 40px give 640px. With no navigationController,
                // both insets are 0 and only the 20dp remains.
                constraintAligner.alignBottomWithMargin(constraintAnchorTarget, Math.max(bottomInset, navigationController2 != null ? navigationController2.getImeInsetBottom() : fallbackInset) + margin);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ScrollView scrollView = swapReviewScreen.scrollView;
                int zero = ConstraintAligner.ZERO;
                constraintAligner.alignStartAndEnd(scrollView, 0.0f);
                Margin header = swapReviewScreen.headerView;
                // headerView must already exist when this branch runs; a null header throws here,
                // before the scroll view's top is set.
                Intrinsics.checkNotNull(header);
                constraintAligner.connectTopToBottom(scrollView, header, 0.0f);
                ConstraintAnchorTarget constraintAnchorTarget2 = swapReviewScreen.bottomView;
                // The scroll view's bottom is tied to bottomView's top, so the scroll area shrinks
                // whenever bottomView moves up for the keyboard.
                constraintAligner.connectBottomToTop(scrollView, constraintAnchorTarget2, 20.0f);
                constraintAligner.alignStartAndEnd(constraintAnchorTarget2, 20.0f);
                int margin2 = DensityUtils.dpToPx(20);
                NavigationController navigationController3 = swapReviewScreen.navigationController;
                Insets systemBars2 = navigationController3 != null ? navigationController3.getSystemBars() : null;
                int bottomInset2 = 0;
                if (systemBars2 != null) {
                    bottomInset2 = systemBars2.bottom;
                }
                NavigationController navigationController4 = swapReviewScreen.navigationController;
                // Same bottom rule as kind 0, so bottomView sits at the same height whichever
                // branch placed it.
                constraintAligner.alignBottomWithMargin(constraintAnchorTarget2, Math.max(bottomInset2, navigationController4 != null ? navigationController4.getImeInsetBottom() : fallbackInset) + margin2);
                return unit;
        }
    }
}
