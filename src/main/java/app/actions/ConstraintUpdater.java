/*
 * Applies constraint edits when invoked with a ConstraintAligner, choosing whose rules to apply
 * from the kind field. Kind 0 places an InfoRowView's title and subtitle relative to its icon or
 * to the layout's start. Kind 1 pins a ScrollContainer's scroll view and footer. Kind 2 hands the
 * work to HostFragment, and every other kind to ContentConstraints. All three fields are final, so
 * the same instance applies the same rules each time it runs.
 */
package app.actions;

import androidx.core.widget.NestedScrollView;

import app.chain.view.AvatarView;
import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;

import kotlin.Unit;

import nc.ScrollContainer;

import v5.HostFragment;

import kotlin.jvm.functions.Function1;

import w4.ContentConstraints;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintUpdater implements Function1 {
    /**
     * Picks the branch in invoke; target must be the type that branch casts to, or invoke throws
     * ClassCastException.
     */
    public final int kind;
    public final ThemeAware target;
    public final boolean flag;
    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        ThemeAware target = this.target;
        boolean flag = this.flag;
        switch (kind) {
            case 0: {
                InfoRowView row = (InfoRowView) target;
                ConstraintAligner setConstraints = (ConstraintAligner) arg;
                Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                // InfoRowView.bind passes iconUrl != null as flag. With an icon, the text starts
                // 12 after the icon's end; without one, both lines start 16 from the layout's
                // start.
                if (flag) {
                    BaseView titleView = row.titleView;
                    AvatarView iconView = row.iconView;
                    setConstraints.connectStartToEnd(titleView, iconView, 12.0f);
                    setConstraints.connectStartToEnd(row.subtitleView, iconView, 12.0f);
                } else {
                    setConstraints.alignStart(row.titleView, 16.0f);
                    setConstraints.alignStart(row.subtitleView, 16.0f);
                }
                return result;
            }
            case 1: {
                ScrollContainer scrollContainer = (ScrollContainer) target;
                ConstraintAligner setConstraints = (ConstraintAligner) arg;
                Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                NestedScrollView scrollView = scrollContainer.getScrollView();
                int heightMode = ConstraintAligner.ZERO;
                // The scroll view's bottom is pinned in both branches; only its top and the footer
                // depend on flag.
                setConstraints.alignBottom(scrollView, 0.0f);
                if (flag) {
                    setConstraints.alignTop(scrollContainer.getScrollView(), 0.0f);
                    setConstraints.alignBottomWithMargin(scrollContainer.getFooterView(), DensityUtils.dpInt(16));
                } else {
                    // With flag false nothing is pinned to the top; instead the scroll view's
                    // constraint on side 3, looked up by its view id, is cleared.
                    setConstraints.clear(scrollContainer.getScrollView().getId(), 3);
                }
                return result;
            }
            case 2: {
                HostFragment.applyConstraints((HostFragment) target, flag, (ConstraintAligner) arg);
                return result;
            }
            default:
                // Every kind other than 0, 1 and 2 lands here, so target must then be a
                // ContentConstraints.
                ContentConstraints.applyConstraints(flag, (ContentConstraints) target, (ConstraintAligner) arg);
                return result;
        }
    }

    /**
     * Used by InfoRowView.bind. The CellView is cast to ThemeAware, which throws
     * ClassCastException for a cell that does not implement it.
     */
    public ConstraintUpdater(boolean flag, CellView view, int index) {
        kind = index;
        this.flag = flag;
        this.target = (ThemeAware) view;
    }

    public ConstraintUpdater(int index, ThemeAware target, boolean flag) {
        kind = index;
        this.target = target;
        this.flag = flag;
    }
}
