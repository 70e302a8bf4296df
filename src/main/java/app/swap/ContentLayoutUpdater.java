/*
 * Holds one of five callbacks for the swap screen and runs it in invoke, chosen by the index given
 * at construction. The callbacks forward a typed address or a float to the fragment's state
 * holder, show a dialog, or set view constraints. The two constraint cases share the same inset
 * math for the content anchor, and the last one also pins the scroll view and the blur background.
 * Every case returns Unit.
 */
package app.swap;

import androidx.core.widget.NestedScrollView;

import app.core.DensityUtils;
import app.core2.ActionConfig;
import dialog.Dialog2;
import app.nav.NavigationController;
import app.swap.estimate.SwapInputState;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui4.BlurBackgroundView;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLayoutUpdater implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0 to 3 takes the default branch, so the
     * argument passed must be of the type that branch casts to.
     */
    public final int index;
    public final SwapFragment fragment;

    public ContentLayoutUpdater(SwapFragment fragment, int i) {
        index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = index;
        // Shared by both constraint branches; it stays null when the fragment has no navigation
        // controller, and the system-bar bottom inset then counts as 0.
        androidx.core.graphics.Insets insets = null;
        Unit unit = Unit.INSTANCE;
        SwapFragment fragment = this.fragment;
        switch (i) {
            case 0:
                String it = (String) obj;
                // Throws NullPointerException on a null address; SwapClickHandler clears the
                // address by calling setDestinationAddress(null) directly.
                Intrinsics.checkNotNullParameter(it, "address");
                fragment.stateHolder().setDestinationAddress(it);
                return unit;
            case 1:
                float it2 = ((Float) obj).floatValue();
                MutableStateFlow inputStateFlow = fragment.stateHolder().inputState;
                // Copies the current input state with the new float and publishes it by setting
                // the flow's value.
                inputStateFlow.setValue(SwapInputState.copy((SwapInputState) inputStateFlow.getValue(), null, null, null, null, false, false, it2, null, 191));
                return unit;
            case 2:
                Dialog2 dialog = (Dialog2) obj;
                // A null dialog is ignored.
                if (dialog != null) {
                    dialog.show(fragment);
                }
                return unit;
            case 3:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ConstraintAnchorTarget contentAnchor = fragment.contentAnchor;
                // Horizontal margins are 20dp plus the start or end inset the fragment reports, so
                // content stays 20dp inside those insets.
                int i2 = DensityUtils.dp(20) + fragment.startInset();
                constraintAligner.alignStartWithMargin(contentAnchor, i2);
                int i3 = DensityUtils.dp(20) + fragment.endInset();
                constraintAligner.alignEndWithMargin(contentAnchor, i3);
                int bottomMargin = DensityUtils.dp(20);
                NavigationController navController = fragment.navController;
                if (navController != null) {
                    insets = navController.getSystemBars();
                }
                int bottomInset = insets != null ? insets.bottom : 0;
                NavigationController navController2 = fragment.navController;
                int imeBottom = navController2 != null ? navController2.getImeInsetBottom() : 0;
                // Uses the larger of the system-bar bottom and the keyboard bottom, not their sum;
                // with a 48px bar and a 700px keyboard the margin is dp(20)+700, and with the
                // keyboard hidden (0) it is dp(20)+48.
                int totalBottomMargin = bottomMargin + Math.max(bottomInset, imeBottom);
                constraintAligner.alignBottomWithMargin(contentAnchor, totalBottomMargin);
                return unit;
            default:
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner2, "$this$setConstraints");
                NestedScrollView nestedScrollView = fragment.scrollView;
                BlurBackgroundView blurBackgroundView = fragment.blurView;
                int zero = ConstraintAligner.ZERO;
                // The scroll view is pinned to the parent on every side with no margin before the
                // content anchor is placed.
                constraintAligner2.alignStartAndEnd(nestedScrollView, 0.0f);
                constraintAligner2.alignTop(nestedScrollView, 0.0f);
                constraintAligner2.alignBottom(nestedScrollView, 0.0f);
                ConstraintAnchorTarget contentAnchor2 = fragment.contentAnchor;
                int i5 = DensityUtils.dp(20) + fragment.startInset();
                constraintAligner2.alignStartWithMargin(contentAnchor2, i5);
                int i6 = DensityUtils.dp(20) + fragment.endInset();
                constraintAligner2.alignEndWithMargin(contentAnchor2, i6);
                int bottomMargin2 = DensityUtils.dp(20);
                NavigationController navController3 = fragment.navController;
                if (navController3 != null) {
                    insets = navController3.getSystemBars();
                }
                int bottomInset2 = insets != null ? insets.bottom : 0;
                NavigationController navController4 = fragment.navController;
                int imeBottom2 = navController4 != null ? navController4.getImeInsetBottom() : 0;
                int totalBottomMargin2 = bottomMargin2 + Math.max(bottomInset2, imeBottom2);
                constraintAligner2.alignBottomWithMargin(contentAnchor2, totalBottomMargin2);
                // The blur background's top follows the content anchor's top, offset by -12 minus
                // ActionConfig.offset, and its bottom is pinned to the parent.
                constraintAligner2.connectTopToTop(blurBackgroundView, contentAnchor2, -12 - ActionConfig.offset);
                constraintAligner2.alignBottom(blurBackgroundView, 0.0f);
                return unit;
        }
    }
}
