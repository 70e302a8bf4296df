/*
 * Bundles the views of one portfolio chart card with the mutable state that drives it. The views
 * are fixed at construction: container, frame, skeleton and cover overlays, header, stack and pie
 * charts, chip group and error view. chartData, mode, lastStackPickerSpan, transitionParams and
 * the two animators are public non-final fields. SectionAnimatorListener flips mode between STACK
 * and PIE when its animations end, and passes the whole section to
 * PortfolioFragment.finishSectionAnimation and refreshLegend. equals, hashCode and toString cover
 * every field by value.
 */
package app.chart2;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import app.ui3.ChartOverlayView;
import app.ui3.ThemedConstraintLayout;

import app.indicator.ChartData;
import app.indicator.ChartHeaderView;
import app.indicator.PieChartView;
import app.indicator.StackChartView;
import app.indicator.TransitionParams;

import app.errors.ErrorView;

import app.display.ColorMath;

public final class ChartSection {

    public final ThemedConstraintLayout container;
    public final FrameLayout           chartFrame;
    public final ChartOverlayView      chartSkeletonPlaceholder;
    public final ChartOverlayView      chartCoverView;
    public final ChartHeaderView       chartHeaderView;
    public final StackChartView        stackChartView;
    public final PieChartView          pieChartView;
    public final com.google.android.material.chip.ChipGroup                  chipGroup;
    public final ErrorView             errorView;
    /**
     * Both maps start empty for each instance and keep insertion order. Their contents take part
     * in equals and hashCode, so adding or removing entries changes the hash.
     */
    public final LinkedHashMap         checkBoxes      = new LinkedHashMap();
    public final LinkedHashMap         lineEnabledById = new LinkedHashMap();

    public       ChartData        chartData;
    /**
     * Starts as STACK. SectionAnimatorListener sets PIE after its pie transition ends and STACK
     * after the reverse one.
     */
    public       ChartType        mode = ChartType.STACK;
    public       int              lastStackPickerSpan = 0;
    /**
     * These three fields start as null. hashCode counts a null here or in either animator as 0,
     * and equals compares them null-safely.
     */
    public       TransitionParams transitionParams = null;
    public       ValueAnimator    transitionAnimator = null;
    public       ValueAnimator    heightAnimator = null;

    public ChartSection(ThemedConstraintLayout themedConstraintLayout, FrameLayout frameLayout, ChartOverlayView chartOverlayView, ChartOverlayView chartOverlayView2, ChartHeaderView chartHeaderView, StackChartView stackChartView, PieChartView pieChartView, com.google.android.material.chip.ChipGroup chipGroup, ErrorView errorView) {
        this.container = themedConstraintLayout;
        this.chartFrame = frameLayout;
        this.chartSkeletonPlaceholder = chartOverlayView;
        this.chartCoverView = chartOverlayView2;
        this.chartHeaderView = chartHeaderView;
        this.stackChartView = stackChartView;
        this.pieChartView = pieChartView;
        this.chipGroup = chipGroup;
        this.errorView = errorView;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartSection)) {
            return false;
        }
        ChartSection chartSection = (ChartSection) obj;
        // Compares every field with Kotlin's null-safe Intrinsics.areEqual, and compares mode with
        // !=, which is enough for enum constants. Two sections are equal only when they hold equal
        // views and equal state.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.container, chartSection.container) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartFrame, chartSection.chartFrame) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartSkeletonPlaceholder, chartSection.chartSkeletonPlaceholder) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartCoverView, chartSection.chartCoverView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartHeaderView, chartSection.chartHeaderView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.stackChartView, chartSection.stackChartView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.pieChartView, chartSection.pieChartView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chipGroup, chartSection.chipGroup) || !kotlin.jvm.internal.Intrinsics.areEqual(this.errorView, chartSection.errorView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.checkBoxes, chartSection.checkBoxes) || !kotlin.jvm.internal.Intrinsics.areEqual(this.lineEnabledById, chartSection.lineEnabledById) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartData, chartSection.chartData) || this.mode != chartSection.mode || this.lastStackPickerSpan != chartSection.lastStackPickerSpan || !kotlin.jvm.internal.Intrinsics.areEqual(this.transitionParams, chartSection.transitionParams) || !kotlin.jvm.internal.Intrinsics.areEqual(this.transitionAnimator, chartSection.transitionAnimator) || !kotlin.jvm.internal.Intrinsics.areEqual(this.heightAnimator, chartSection.heightAnimator)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the view fields and both maps with the usual multiplier of 31. These fields are
        // dereferenced without null checks, so hashCode throws if any view given to the
        // constructor was null, even though equals tolerates nulls.
        int hashCode = (((((((((((((((((((((this.container.hashCode() * 31) + this.chartFrame.hashCode()) * 31) + this.chartSkeletonPlaceholder.hashCode()) * 31) + this.chartCoverView.hashCode()) * 31) + this.chartHeaderView.hashCode()) * 31) + this.stackChartView.hashCode()) * 31) + this.pieChartView.hashCode()) * 31) + this.chipGroup.hashCode()) * 31) + this.errorView.hashCode()) * 31) + this.checkBoxes.hashCode()) * 31) + this.lineEnabledById.hashCode()) * 31);
        ChartData sampledChartData = this.chartData;
        // A null chartData adds 0. mode adds the enum's identity hash, so this value can differ
        // between process runs.
        int hashCode2 = (((hashCode + (sampledChartData == null ? 0 : sampledChartData.hashCode())) * 31) + this.mode.hashCode()) * 31;
        // lastStackPickerSpan and the running hash are passed to ColorMath.d with multiplier 31
        // instead of being folded inline.
        int hashCode3 = ColorMath.d(this.lastStackPickerSpan, hashCode2, 31);
        TransitionParams transitionParams = this.transitionParams;
        ValueAnimator transitionAnimator = this.transitionAnimator;
        ValueAnimator heightAnimator = this.heightAnimator;
        // mode, chartData, the maps and the animators are mutable and all feed this hash. A
        // section stored as a key in a hash-based collection must therefore not be changed while
        // it is there, or lookups will miss it.
        return (((((hashCode3 + (transitionParams == null ? 0 : transitionParams.hashCode())) * 31) + (transitionAnimator == null ? 0 : transitionAnimator.hashCode())) * 31) + (heightAnimator != null ? heightAnimator.hashCode() : 0));
    }

    @Override // java.lang.Object
    public final String toString() {
        // Embeds each view's and each map's own string form, so the output grows with the map
        // contents.
        return "ChartSection(container=" + this.container + ", chartFrame=" + this.chartFrame + ", chartSkeletonPlaceholder=" + this.chartSkeletonPlaceholder + ", chartCoverView=" + this.chartCoverView + ", chartHeaderView=" + this.chartHeaderView + ", stackChartView=" + this.stackChartView + ", pieChartView=" + this.pieChartView + ", chipGroup=" + this.chipGroup + ", errorView=" + this.errorView + ", checkBoxes=" + this.checkBoxes + ", lineEnabledById=" + this.lineEnabledById + ", chartData=" + this.chartData + ", mode=" + this.mode + ", lastStackPickerSpan=" + this.lastStackPickerSpan + ", transitionParams=" + this.transitionParams + ", transitionAnimator=" + this.transitionAnimator + ", heightAnimator=" + this.heightAnimator + ')';
    }
}
