/*
 * Reacts to the end or cancellation of a chart section's animations, with kind choosing what
 * happens. Ending a kind-1 animation switches the section to the pie chart, and ending any other
 * non-zero kind switches it to the stack chart. Each switch sets mode before
 * PortfolioFragment.refreshLegend receives the section.
 */
package app.chart2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.indicator.ChartSettings;
import app.indicator.PieChartView;
import app.indicator.StackChartView;

public final class SectionAnimatorListener extends AnimatorListenerAdapter {

    // 0: end and cancel both go to PortfolioFragment.finishSectionAnimation; 1: switch to the pie chart; other: switch to the stack chart
    public final int kind;
    /**
     * The section whose mode and views the callbacks change.
     */
    public final ChartSection section;

    /**
     * kind is stored exactly as given; the second constructor fixes it at 0.
     */
    public SectionAnimatorListener(ChartSection chartSection, PortfolioFragment portfolioFragment, int i) {
        this.kind = i;
        this.section = chartSection;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                PortfolioFragment.finishSectionAnimation(this.section);
                break;
            default:
                // For kinds other than 0, cancellation falls through to AnimatorListenerAdapter's
                // empty default. A cancelled pie or stack transition therefore leaves mode and
                // views unchanged.
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                PortfolioFragment.finishSectionAnimation(this.section);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                ChartSection chartSection = this.section;
                chartSection.getClass();
                chartSection.mode = ChartType.PIE;
                StackChartView stackChartView = chartSection.stackChartView;
                // Visibility 8 is View.GONE. The stack view's legend signature view is also hidden
                // before the cross-fade.
                stackChartView.setVisibility(8);
                stackChartView.getLegendSignatureView().setVisibility(8);
                PortfolioFragment.crossFade(stackChartView, chartSection.pieChartView, true, false);
                PortfolioFragment.refreshLegend(chartSection);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                ChartSection chartSection2 = this.section;
                chartSection2.getClass();
                chartSection2.mode = ChartType.STACK;
                PieChartView pieChartView = chartSection2.pieChartView;
                pieChartView.setVisibility(8);
                // Clears any pie selection and refreshes both charts before they cross-fade back.
                pieChartView.setSelectedLine(null);
                ChartSettings stackChartView2 = chartSection2.stackChartView;
                stackChartView2.refresh();
                pieChartView.refresh();
                PortfolioFragment.crossFade(stackChartView2, pieChartView, false, false);
                PortfolioFragment.refreshLegend(chartSection2);
                break;
        }
    }

    public SectionAnimatorListener(PortfolioFragment portfolioFragment, ChartSection chartSection) {
        this.kind = 0;
        this.section = chartSection;
    }
}
