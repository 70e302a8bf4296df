/*
 * Resume state for PortfolioHistoryViewModel.loadHistory: label, result, settings and flag live on
 * this object between suspensions, and each resume calls loadHistory again with this continuation.
 */
package app.chart2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import state.ChartQuery;

public final class PortfolioChartContinuation extends ContinuationImpl {

    public int label;
    public final PortfolioHistoryViewModel viewModel;
    public Object result;
    public ChartQuery settings;
    public boolean flag;

    public PortfolioChartContinuation(PortfolioHistoryViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is kept on this object before the call re-enters loadHistory.
        this.result = result;
        int currentLabel = this.label;
        PortfolioHistoryViewModel portfolioHistoryViewModel = this.viewModel;
        // Marks the continuation as resumed
        this.label = currentLabel | Integer.MIN_VALUE;
        return PortfolioHistoryViewModel.loadHistory(portfolioHistoryViewModel, null, false, this);
    }
}
