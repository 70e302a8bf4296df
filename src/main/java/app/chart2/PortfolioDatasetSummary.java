/*
 * Pairs a history dataset with a point list, a latest value, an impact figure and a
 * hasPositiveValues flag, all compared and hashed by value.
 */
package app.chart2;

import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryDataset;

import java.util.List;

import text.ArgEncoder;

public final class PortfolioDatasetSummary {

    public final ApiPortfolioHistoryDataset dataset;
    public final List               points;
    public final double                     latestValue;
    public final double                     impact;
    public final boolean                     hasPositiveValues;


    public PortfolioDatasetSummary(ApiPortfolioHistoryDataset apiPortfolioHistoryDataset, List pointSeries, double d, double d2, boolean z) {
        // Only dataset is null-checked. equals and hashCode call methods on points directly, so
        // points must be non-null for them to work.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiPortfolioHistoryDataset, "dataset");
        this.dataset = apiPortfolioHistoryDataset;
        this.points = pointSeries;
        this.latestValue = d;
        this.impact = d2;
        this.hasPositiveValues = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PortfolioDatasetSummary) {
                PortfolioDatasetSummary portfolioDatasetSummary = (PortfolioDatasetSummary) obj;
                // Doubles compare with Double.compare, so two NaN values count as equal while 0.0
                // and -0.0 do not. This stays consistent with the Double.hashCode used below.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.dataset, portfolioDatasetSummary.dataset) && this.points.equals(portfolioDatasetSummary.points) && Double.compare(this.latestValue, portfolioDatasetSummary.latestValue) == 0 && Double.compare(this.impact, portfolioDatasetSummary.impact) == 0 && this.hasPositiveValues == portfolioDatasetSummary.hasPositiveValues) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds dataset, points, latestValue, impact and hasPositiveValues in that order,
        // multiplying the running hash by 31 before each addition.
        return Boolean.hashCode(this.hasPositiveValues) + ((Double.hashCode(this.impact) + ((Double.hashCode(this.latestValue) + ((this.points.hashCode() + (this.dataset.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("PortfolioDatasetSummary(dataset=");
        sb.append(this.dataset);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", latestValue=");
        sb.append(this.latestValue);
        sb.append(", impact=");
        sb.append(this.impact);
        sb.append(", hasPositiveValues=");
        return ArgEncoder.p(sb, this.hasPositiveValues, ')');
    }
}
