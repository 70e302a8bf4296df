package app.chart2;

import java.util.List;

import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryDataset;

/**
 * One dataset of the net worth history with its points (HistoryPoint, sorted by time), its impact
 * (the size of its latest value) and whether any point is above zero. Series with neither are not
 * drawn.
 */
public final class DatasetSeries {
    public final ApiPortfolioHistoryDataset dataset;
    public final List points;
    public final double impact;
    public final boolean hasPositiveValues;

    public DatasetSeries(ApiPortfolioHistoryDataset dataset, List points, double impact, boolean hasPositiveValues) {
        this.dataset = dataset;
        this.points = points;
        this.impact = impact;
        this.hasPositiveValues = hasPositiveValues;
    }
}
