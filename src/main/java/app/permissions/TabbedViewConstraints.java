/*
 * Constraint blocks for a PopupShape tabbed view, chosen by kind at construction. Kind 0 aligns
 * all edges of the target, and kinds 1 and 4 set the tab bar's top margin from the header height
 * and the top system-bar inset, with kind 4 also centering it horizontally and setting a vertical
 * bias of 0.0F. Kind 2 selects a tab and returns what selectTab returns, while kinds 3 and 5 to 10
 * and the default hand the aligner to PopupShape's static helpers.
 */
package app.permissions;

import android.view.View;

import app.nav.NavigationController;
import app.ui3.ConstraintAligner;
import app.ui.factory.PopupShape;
import app.core.Dimens;
import kotlin.Unit;

/**
 * kind selects the constraint block. Kind 2 expects an Integer tab position; every other kind
 * expects a ConstraintAligner.
 */
public final class TabbedViewConstraints implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final PopupShape target;

    public TabbedViewConstraints(PopupShape target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    ConstraintAligner scope = (ConstraintAligner) arg;
                    // Only kinds 0, 1 and 4 check the aligner for null; the delegating kinds pass
                    // it on unchecked, and an arg of another type throws ClassCastException at the
                    // cast.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$setConstraints");
                    ConstraintAligner.alignAllEdges(scope, target);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ConstraintAligner scope = (ConstraintAligner) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$setConstraints");
                    PopupShape view = target;
                    View tabBar = view.tabBar;
                    int topSpacing = view.topSpacing;
                    NavigationController insets = view.navigationController;
                    boolean edgeToEdge = view.edgeToEdge;
                    boolean centered = view.centerTabBar;
                    // Margin starts at 2. Edge-to-edge replaces it with the top inset plus
                    // topSpacing, and a centered bar then adds the offset. Example: if
                    // Dimens.dp(38) returns 114 and headerHeight is 170, offset is 28; with
                    // edge-to-edge, inset 72 and topSpacing 8 give 108, without it 2 + 28 = 30.
                    int margin = 2;
                    if (centered) {
                        // Centers the 38dp bar inside the header.
                        int offset = (view.headerHeight - Dimens.dp(38)) / 2;
                        if (edgeToEdge) {
                            margin = insets.getSystemBars().top + topSpacing;
                        }
                        margin += offset;
                    } else if (edgeToEdge) {
                        margin = insets.getSystemBars().top + topSpacing;
                    }
                    scope.topMargin(tabBar, margin);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // A null arg fails on unboxing with NullPointerException; unlike the other
                    // kinds, this one returns selectTab's result instead of Unit.
                    int position = (Integer) arg;
                    return PopupShape.selectTab(target, position);
                }
            case 3:
                PopupShape.constrainPager(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
            case 4:
                {
                    ConstraintAligner scope = (ConstraintAligner) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$setConstraints");
                    PopupShape tabbedView = target;
                    View view = tabbedView.tabBar;
                    int topSpacing = tabbedView.topSpacing;
                    NavigationController insets = tabbedView.navigationController;
                    boolean edgeToEdge = tabbedView.edgeToEdge;
                    scope.centerHorizontally(view.getId());
                    boolean centered = tabbedView.centerTabBar;
                    int margin = 2;
                    if (centered) {
                        // Kinds 1 and 4 compute the same margin, so the tab bar sits at one height
                        // in both blocks only while the two stay in step.
                        int offset = (tabbedView.headerHeight - Dimens.dp(38)) / 2;
                        if (edgeToEdge) {
                            margin = insets.getSystemBars().top + topSpacing;
                        }
                        margin += offset;
                    } else if (edgeToEdge) {
                        margin = insets.getSystemBars().top + topSpacing;
                    }
                    scope.topMargin(view, margin);
                    scope.verticalBias(view, 0.0F);
                    scope.centerHorizontally(view.getId());
                    return Unit.INSTANCE;
                }
            case 5:
                PopupShape.constrainTitle(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
            case 6:
                PopupShape.constrainSubtitle(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
            case 7:
                PopupShape.constrainDivider(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
            case 8:
                PopupShape.constrainShadow(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
            case 9:
                PopupShape.constrainIndicator(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
            case 10:
                PopupShape.constrainActions(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
            default:
                PopupShape.constrainBackground(target, (ConstraintAligner) arg);
                return Unit.INSTANCE;
        }
    }
}
