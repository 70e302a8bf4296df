package app.permissions;

import android.view.View;

import app.insets.WindowInsetsHolder;
import app.layout.ConstraintScope;
import app.tabbar.TabBarView;
import app.tabs.TabbedView;
import app.util.Dimens;

import il.s_2;

/**
 * kind selects the constraint block. Kind 2 expects an Integer tab position; every other kind
 * expects a ConstraintScope.
 */
public final class TabbedViewConstraints implements vl.b_2 {
    public final int kind;
    public final TabbedView target;

    public TabbedViewConstraints(TabbedView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object g(Object arg) {
        switch (kind) {
            case 0:
                {
                    ConstraintScope scope = (ConstraintScope) arg;
                    wl.i.f(scope, "$this$setConstraints");
                    ConstraintScope.constrainBody(scope, target);
                    return s_2.a;
                }
            case 1:
                {
                    ConstraintScope scope = (ConstraintScope) arg;
                    wl.i.f(scope, "$this$setConstraints");
                    TabbedView view = target;
                    TabBarView tabBar = view.tabBar;
                    int topSpacing = view.topSpacing;
                    WindowInsetsHolder insets = view.insets;
                    boolean edgeToEdge = view.edgeToEdge;
                    boolean centered = view.centerTabBar;
                    // A margin of 2 is used only when the bar is neither centered nor
                    // edge-to-edge.
                    int margin = 2;
                    if (centered) {
                        // Centers the 38dp bar inside the header.
                        int offset = (view.headerHeight - Dimens.dp(38)) / 2;
                        // Edge-to-edge replaces the default 2 with the system bar b plus
                        // topSpacing, and centering adds its offset on top. Example: header 100
                        // and dp(38) = 76 give offset 12. With b = 24 and topSpacing 8 the margin
                        // is 44; without edge-to-edge it is 14.
                        if (edgeToEdge) {
                            margin = insets.getSystemBars().b + topSpacing;
                        }
                        margin += offset;
                    } else if (edgeToEdge) {
                        margin = insets.getSystemBars().b + topSpacing;
                    }
                    scope.topMargin(tabBar, margin);
                    return s_2.a;
                }
            case 2:
                {
                    int position = (Integer) arg;
                    return TabbedView.selectTab(target, position);
                }
            case 3:
                TabbedView.constrainPager(target, (ConstraintScope) arg);
                return s_2.a;
            case 4:
                {
                    ConstraintScope scope = (ConstraintScope) arg;
                    wl.i.f(scope, "$this$setConstraints");
                    TabbedView tabbedView = target;
                    View view = tabbedView.tabBar;
                    int topSpacing = tabbedView.topSpacing;
                    WindowInsetsHolder insets = tabbedView.insets;
                    boolean edgeToEdge = tabbedView.edgeToEdge;
                    scope.centerHorizontally(view.getId());
                    boolean centered = tabbedView.centerTabBar;
                    // Uses the same margin rule as kind 1, plus horizontal centering and a
                    // vertical bias of 0.
                    int margin = 2;
                    if (centered) {
                        int offset = (tabbedView.headerHeight - Dimens.dp(38)) / 2;
                        if (edgeToEdge) {
                            margin = insets.getSystemBars().b + topSpacing;
                        }
                        margin += offset;
                    } else if (edgeToEdge) {
                        margin = insets.getSystemBars().b + topSpacing;
                    }
                    scope.topMargin(view, margin);
                    scope.verticalBias(view, 0.0F);
                    scope.centerHorizontally(view.getId());
                    return s_2.a;
                }
            case 5:
                TabbedView.constrainTitle(target, (ConstraintScope) arg);
                return s_2.a;
            case 6:
                TabbedView.constrainSubtitle(target, (ConstraintScope) arg);
                return s_2.a;
            case 7:
                TabbedView.constrainDivider(target, (ConstraintScope) arg);
                return s_2.a;
            case 8:
                TabbedView.constrainShadow(target, (ConstraintScope) arg);
                return s_2.a;
            case 9:
                TabbedView.constrainIndicator(target, (ConstraintScope) arg);
                return s_2.a;
            case 10:
                TabbedView.constrainActions(target, (ConstraintScope) arg);
                return s_2.a;
            default:
                TabbedView.constrainBackground(target, (ConstraintScope) arg);
                return s_2.a;
        }
    }
}
