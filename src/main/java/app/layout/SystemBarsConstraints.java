/*
 * Supplies the constraint block for a screen layout: invoke receives a ConstraintSetBuilder and
 * positions the owner's top bar and header target, offsetting them by the system bar insets from
 * the owner's navigation controller. The kind chosen at construction selects the variant. Kind 0
 * places only the top bar and header. Any other kind also pins the content holder to every edge
 * and caps the top bar and header widths at DensityUtils.dp(600). Nothing is stored between calls,
 * so the insets are read again each time the block runs.
 */
package app.layout;

import android.view.View;

import app.core.DensityUtils;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintSetBuilder;

import kotlin.Unit;

import functions.ActionCallback;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

public final class SystemBarsConstraints implements ActionCallback {
    // 0 places the top bar and header only; otherwise the content is also pinned and widths are capped
    public final int kind;
    public final LayoutOwner owner;

    public SystemBarsConstraints(LayoutOwner layoutOwner, int i) {
        this.kind = i;
        this.owner = layoutOwner;
    }

    @Override // functions.ActionCallback
    public final Object invoke(Object obj) {
        int i;
        Insets systemBars;
        Insets systemBars2;
        Insets systemBars3;
        switch (this.kind) {
            case 0:
                ConstraintSetBuilder constraintSetBuilder = (ConstraintSetBuilder) obj;
                Intrinsics.checkNotNullParameter(constraintSetBuilder, "$this$setConstraints");
                LayoutOwner layoutOwner = this.owner;
                // Top margin is DensityUtils.dp(80) plus the top system-bar inset, or plus 0 when
                // there is no navigation controller or it returns no insets; for example, if
                // dp(80) gives 160 and the inset is 48, the top bar sits 208 below the top.
                constraintSetBuilder.alignTopWithMargin(layoutOwner.getTopBar(), DensityUtils.dp(80) + ((layoutOwner.navigationController == null || (systemBars2 = layoutOwner.navigationController.getSystemBars()) == null) ? 0 : systemBars2.top));
                ConstraintAnchorTarget constraintAnchorTarget = layoutOwner.headerTarget;
                // The header's bottom margin is built the same way from dp(32) and the bottom
                // inset, so it stays clear of the bottom system bar.
                constraintSetBuilder.alignBottomWithMargin(constraintAnchorTarget, DensityUtils.dp(32) + ((layoutOwner.navigationController == null || (systemBars3 = layoutOwner.navigationController.getSystemBars()) == null) ? 0 : systemBars3.bottom));
                break;
            default:
                ConstraintSetBuilder constraintSetBuilder2 = (ConstraintSetBuilder) obj;
                Intrinsics.checkNotNullParameter(constraintSetBuilder2, "$this$setConstraints");
                LayoutOwner layoutOwner2 = this.owner;
                // Content holder is pinned to all edges first, and the top bar and header are then
                // constrained over it.
                ConstraintSetBuilder.alignAllEdges(constraintSetBuilder2, layoutOwner2.contentHolder);
                constraintSetBuilder2.alignTopWithMargin(layoutOwner2.getTopBar(), DensityUtils.dp(80) + ((layoutOwner2.navigationController == null || (systemBars = layoutOwner2.navigationController.getSystemBars()) == null) ? 0 : systemBars.top));
                // Start and end are pinned with no margin, and the width cap on the next line
                // stops the bar stretching past dp(600) on wide screens.
                constraintSetBuilder2.alignStartAndEnd(layoutOwner2.getTopBar(), 0.0f);
                constraintSetBuilder2.constrainMaxWidth(layoutOwner2.getTopBar().getId(), DensityUtils.dp(600));
                View view = layoutOwner2.headerTarget;
                int dp = DensityUtils.dp(32);
                // Same null fallback as above: without a navigation controller or insets, the
                // header keeps just the dp(32) margin.
                if (layoutOwner2.navigationController == null || (systemBars = layoutOwner2.navigationController.getSystemBars()) == null) {
                    i = 0;
                } else {
                    i = systemBars.bottom;
                }
                constraintSetBuilder2.alignBottomWithMargin(view, i + dp);
                // Header gets 32 on each side, passed as a plain float, plus the same dp(600)
                // width cap as the top bar.
                constraintSetBuilder2.alignStartAndEnd(view, 32.0f);
                constraintSetBuilder2.constrainMaxWidth(view.getId(), DensityUtils.dp(600));
                break;
        }
        // The callback is used as a builder block, so it has no result beyond Unit.
        return Unit.INSTANCE;
    }
}
