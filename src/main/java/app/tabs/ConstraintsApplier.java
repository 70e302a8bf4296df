/*
 * Implements a Kotlin one-argument function whose behavior depends on the index fixed at
 * construction, so one class serves several TabsController callbacks. Branches 0 and 2 and the
 * default cast the argument to ConstraintAligner and pin the controller's views to the tab bar or
 * the bottom edge. Branch 1 ignores the argument and calls updatePresentation. Every branch
 * returns kotlin.Unit.
 */
package app.tabs;

import android.view.View;

import app.tabbar.TabBarView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;

public final class ConstraintsApplier implements kotlin.jvm.functions.Function1 {

    /**
     * Selects the branch in invoke; any value other than 0, 1 and 2 runs the default layout.
     */
    public final int index;
    public final TabsController owner;

    public ConstraintsApplier(TabsController tabsController, int i) {
        this.index = i;
        this.owner = tabsController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        TabsController r = this.owner;
        switch (i) {
            case 0:
                ConstraintAligner apply = (ConstraintAligner) obj;
                BaseView baseView = r.updateBanner;
                // The update banner must already exist here, because Intrinsics.checkNotNull
                // throws if it is null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(baseView);
                TabBarView baseView2 = r.tabBar2;
                // Places the banner's bottom above the tab bar's top with a gap of 12, then
                // centers it horizontally.
                apply.bottomToTop(baseView, baseView2, 12);
                BaseView baseView3 = r.updateBanner;
                kotlin.jvm.internal.Intrinsics.checkNotNull(baseView3);
                apply.toCenterX(baseView3, 0.0f);
                return unit;
            case 1:
                r.updatePresentation();
                return unit;
            case 2:
                ConstraintAligner apply2 = (ConstraintAligner) obj;
                View view = r.spacerView;
                kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                apply2.toBottom(view, 0.0f);
                return unit;
            default:
                ConstraintAligner apply3 = (ConstraintAligner) obj;
                LayoutNotifyingView fab = r.getFab();
                apply3.toCenterX(fab, 0.0f);
                LayoutNotifyingView fab2 = r.getFab();
                TabBarView tabBar = r.tabBar2;
                apply3.bottomToTop(fab2, tabBar, 0.0f);
                apply3.toCenterX(r.getHeaderBar(), 0.0f);
                apply3.bottomToTop(r.getHeaderBar(), tabBar, 0.0f);
                apply3.toBottom(tabBar, 0.0f);
                apply3.toCenterX(tabBar, 0.0f);
                View view2 = r.spacerView;
                // Unlike branch 2, this branch tolerates a missing spacer: the other constraints
                // still apply and only the spacer step is skipped.
                if (view2 == null) {
                    return unit;
                }
                apply3.toBottom(view2, 0.0f);
                return unit;
        }
    }
}
