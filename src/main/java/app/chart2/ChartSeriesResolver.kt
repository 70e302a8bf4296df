/*
 * Completes a PortfolioChartResults by requesting again only the series whose failure flag is set,
 * while loaded series keep their stored response. Each resolver suspends on its own, so callers
 * choose whether to run them one after another or concurrently. A retry that fails again yields
 * whatever fetchPortfolioResponse returns, which may be null.
 */
package app.chart2

import state.ChartQuery
import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse

internal class ChartSeriesResolver(
    private val results: PortfolioChartResults,
    private val repository: PortfolioHistoryViewModel,
    private val request: ChartQuery,
) {
    // Each resolver refetches its series only when the earlier request failed.
    suspend fun resolveNetWorth(): ApiPortfolioHistoryResponse? =
        if (results.netWorthFailed) {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 6)
            )
        } else {
            // With the flag clear, the stored value is returned as is, even when it is null.
            results.netWorth
        }

    suspend fun resolvePnlCumulative(): ApiPortfolioHistoryResponse? =
        if (results.pnlCumulativeFailed) {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 7)
            )
        } else {
            results.pnlCumulative
        }

    suspend fun resolvePnlDaily(): ApiPortfolioHistoryResponse? =
        if (results.pnlDailyFailed) {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 8)
            )
        } else {
            results.pnlDaily
        }
}
