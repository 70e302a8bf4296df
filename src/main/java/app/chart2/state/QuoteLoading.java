package app.chart2.state;

import java.util.List;

import app.indicator.ChartData;
import app.indicator.SampledChartData;
import app.indicator.StackedChartData;
import state.ChartQuery;
import state.PortfolioSummary;

/**
 * The result of a load of query (PortfolioChartBuilder): the net worth chart, the cumulative and
 * daily PnL charts, the summary and the allocations by category and by chain. A part that could
 * not be built is null (charts, summary) or empty (allocations); the flags tell which series
 * failed to load. animate tells whether the screen may animate into it.
 */
public final class QuoteLoading implements QuoteState {
    public final ChartQuery query;
    public final SampledChartData netWorthChart;
    public final ChartData cumulativeChart;
    public final StackedChartData dailyChart;
    public final PortfolioSummary summary;
    public final List allocations;
    public final List chainAllocations;
    public final boolean netWorthFailed;
    public final boolean cumulativeFailed;
    public final boolean dailyFailed;
    public final boolean animate;

    public QuoteLoading(ChartQuery query, SampledChartData netWorthChart, ChartData cumulativeChart, StackedChartData dailyChart, PortfolioSummary summary,
                        List allocations, List chainAllocations, boolean netWorthFailed, boolean cumulativeFailed, boolean dailyFailed, boolean animate) {
        this.query = query;
        this.netWorthChart = netWorthChart;
        this.cumulativeChart = cumulativeChart;
        this.dailyChart = dailyChart;
        this.summary = summary;
        this.allocations = allocations;
        this.chainAllocations = chainAllocations;
        this.netWorthFailed = netWorthFailed;
        this.cumulativeFailed = cumulativeFailed;
        this.dailyFailed = dailyFailed;
        this.animate = animate;
    }
}
