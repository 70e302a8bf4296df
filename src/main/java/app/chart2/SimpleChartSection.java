/*
 * Groups the views of a chart card that shows a single chart, held as chartView, together with the
 * card's mutable chartData and the maps checkBoxes and lineEnabledById. Unlike ChartSection, it
 * has no mode, stack-picker span or animator state. equals, hashCode and toString cover every
 * field by value.
 */
package app.chart2;

import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import app.ui3.ChartOverlayView;
import app.ui3.ThemedConstraintLayout;

import app.indicator.ChartData;
import app.indicator.ChartHeaderView;
import app.indicator.ChartSettings;

import app.errors.ErrorView;

public final class SimpleChartSection {

    public final ThemedConstraintLayout container;
    public final FrameLayout           chartFrame;
    public final ChartOverlayView      chartSkeletonPlaceholder;
    public final ChartOverlayView      chartCoverView;
    public final ChartHeaderView       chartHeaderView;
    public final ChartSettings         chartView;
    public final com.google.android.material.chip.ChipGroup                  chipGroup;
    public final ErrorView             errorView;
    /**
     * Both maps start empty for each instance and keep insertion order. Their contents take part
     * in equals and hashCode.
     */
    public final LinkedHashMap         checkBoxes      = new LinkedHashMap();
    public final LinkedHashMap         lineEnabledById = new LinkedHashMap();

    /**
     * The only reassignable field. It is null until set, and hashCode counts a null as 0.
     */
    public       ChartData        chartData;

    public SimpleChartSection(ThemedConstraintLayout themedConstraintLayout, FrameLayout frameLayout, ChartOverlayView chartOverlayView, ChartOverlayView chartOverlayView2, ChartHeaderView chartHeaderView, ChartSettings chartSettings, com.google.android.material.chip.ChipGroup chipGroup, ErrorView errorView) {
        this.container = themedConstraintLayout;
        this.chartFrame = frameLayout;
        this.chartSkeletonPlaceholder = chartOverlayView;
        this.chartCoverView = chartOverlayView2;
        this.chartHeaderView = chartHeaderView;
        this.chartView = chartSettings;
        this.chipGroup = chipGroup;
        this.errorView = errorView;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleChartSection)) {
            return false;
        }
        SimpleChartSection simpleChartSection = (SimpleChartSection) obj;
        // Every field goes through Kotlin's null-safe Intrinsics.areEqual, so a null view or null
        // chartData equals only a null in the same place.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.container, simpleChartSection.container) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartFrame, simpleChartSection.chartFrame) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartSkeletonPlaceholder, simpleChartSection.chartSkeletonPlaceholder) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartCoverView, simpleChartSection.chartCoverView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartHeaderView, simpleChartSection.chartHeaderView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartView, simpleChartSection.chartView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chipGroup, simpleChartSection.chipGroup) || !kotlin.jvm.internal.Intrinsics.areEqual(this.errorView, simpleChartSection.errorView) || !kotlin.jvm.internal.Intrinsics.areEqual(this.checkBoxes, simpleChartSection.checkBoxes) || !kotlin.jvm.internal.Intrinsics.areEqual(this.lineEnabledById, simpleChartSection.lineEnabledById) || !kotlin.jvm.internal.Intrinsics.areEqual(this.chartData, simpleChartSection.chartData)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The view fields and maps are dereferenced without null checks, so hashCode throws if any
        // view given to the constructor was null, although equals accepts that case.
        int hashCode = (((((((((((((((((((this.container.hashCode() * 31) + this.chartFrame.hashCode()) * 31) + this.chartSkeletonPlaceholder.hashCode()) * 31) + this.chartCoverView.hashCode()) * 31) + this.chartHeaderView.hashCode()) * 31) + this.chartView.hashCode()) * 31) + this.chipGroup.hashCode()) * 31) + this.errorView.hashCode()) * 31) + this.checkBoxes.hashCode()) * 31) + this.lineEnabledById.hashCode()) * 31);
        ChartData chartData = this.chartData;
        // chartData and the map contents feed the hash, so an instance must not be changed while
        // it sits as a key in a hash-based collection.
        return hashCode + (chartData == null ? 0 : chartData.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        // Embeds each view's and each map's own string form, so the output grows with the map
        // contents.
        return "SimpleChartSection(container=" + this.container + ", chartFrame=" + this.chartFrame + ", chartSkeletonPlaceholder=" + this.chartSkeletonPlaceholder + ", chartCoverView=" + this.chartCoverView + ", chartHeaderView=" + this.chartHeaderView + ", chartView=" + this.chartView + ", chipGroup=" + this.chipGroup + ", errorView=" + this.errorView + ", checkBoxes=" + this.checkBoxes + ", lineEnabledById=" + this.lineEnabledById + ", chartData=" + this.chartData + ')';
    }
}
