/*
 * Lays out a chart header, a content container, a table, a chart view, a legend and a stack view
 * on a ConstraintAligner. Both kinds apply the same constraints and differ only in how stackLayout
 * is read: kind 0 expects a ViewHolder whose view is a LinearLayout, every other kind expects the
 * LinearLayout itself. Each call returns Unit.
 */
package app.chart2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.core2.ActionConfig;
import app.indicator.ChartHeaderView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import functions.ActionCallback;
import holders.ViewHolder;
import kotlin.jvm.internal.Intrinsics;
import tables.TableView;

public final class PortfolioConstraints implements ActionCallback {
    public final int kind;
    public final ChartHeaderView root;
    public final FrameLayout container;
    public final TableView tableView;
    public final ChartOverlayView chartView;
    public final ChartOverlayView legendView;
    /**
     * Holds either a ViewHolder or a LinearLayout, matching kind; a mismatch fails with
     * ClassCastException in invoke.
     */
    public final Object stackLayout;

    public PortfolioConstraints(ChartHeaderView root, FrameLayout container, TableView tableView, ChartOverlayView chartView, ChartOverlayView legendView, Object stackLayout, int kind) {
        this.kind = kind;
        this.root = root;
        this.container = container;
        this.tableView = tableView;
        this.chartView = chartView;
        this.legendView = legendView;
        this.stackLayout = stackLayout;
    }


    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) this.stackLayout;
                ConstraintAligner aligner = (ConstraintAligner) o;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Vertical chain: root at the top, container under root, tableView under
                // container; each spans the width, with the table inset 12 on the sides and
                // bottom.
                aligner.alignTop(this.root, 0.0f);
                aligner.alignStartAndEnd(this.root, 0.0f);
                aligner.connectTopToBottom(this.container, this.root, 0.0f);
                aligner.alignStartAndEnd(this.container, 0.0f);
                aligner.connectTopToBottom(this.tableView, this.container, 0.0f);
                aligner.alignStartAndEnd(this.tableView, 12.0f);
                aligner.alignBottom(this.tableView, 12.0f);
                // chartView is not chained: it is tied to root's top with 48 and to tableView's
                // bottom with 12, so its span covers the rows between those anchors.
                aligner.connectTopToTop(this.chartView, this.root, 48.0f);
                aligner.alignStartAndEnd(this.chartView, ActionConfig.sideMargin);
                aligner.connectBottomToBottom(this.chartView, this.tableView, 12.0f);
                // legendView starts at chartView's top and runs to the parent's bottom across the
                // full width.
                aligner.connectTopToTop(this.legendView, this.chartView, 0.0f);
                aligner.alignStartAndEnd(this.legendView, 0.0f);
                aligner.alignBottom(this.legendView, 0.0f);
                // The stack is pinned to container's top, bottom and sides, so it sits exactly
                // over the container.
                LinearLayout stack = (LinearLayout) viewHolder.view;
                aligner.connectTopToTop(stack, this.container, 0.0f);
                aligner.alignStartAndEnd(stack, 0.0f);
                aligner.connectBottomToBottom(stack, this.container, 0.0f);
                return unit;
            default:
                // Same constraints as kind 0; only the cast of stackLayout differs, so edits need
                // mirroring in both branches.
                LinearLayout stackView = (LinearLayout) this.stackLayout;
                ConstraintAligner aligner2 = (ConstraintAligner) o;
                Intrinsics.checkNotNullParameter(aligner2, "$this$setConstraints");
                aligner2.alignTop(this.root, 0.0f);
                aligner2.alignStartAndEnd(this.root, 0.0f);
                aligner2.connectTopToBottom(this.container, this.root, 0.0f);
                aligner2.alignStartAndEnd(this.container, 0.0f);
                aligner2.connectTopToBottom(this.tableView, this.container, 0.0f);
                aligner2.alignStartAndEnd(this.tableView, 12.0f);
                aligner2.alignBottom(this.tableView, 12.0f);
                aligner2.connectTopToTop(this.chartView, this.root, 48.0f);
                aligner2.alignStartAndEnd(this.chartView, ActionConfig.sideMargin);
                aligner2.connectBottomToBottom(this.chartView, this.tableView, 12.0f);
                aligner2.connectTopToTop(this.legendView, this.chartView, 0.0f);
                aligner2.alignStartAndEnd(this.legendView, 0.0f);
                aligner2.alignBottom(this.legendView, 0.0f);
                aligner2.connectTopToTop(stackView, this.container, 0.0f);
                aligner2.alignStartAndEnd(stackView, 0.0f);
                aligner2.connectBottomToBottom(stackView, this.container, 0.0f);
                return unit;
        }
    }
}
