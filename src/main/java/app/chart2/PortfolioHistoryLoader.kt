/*
 * Fetches three portfolio series on the caller's scope and packs them into a PortfolioChartResults
 * with one failure flag per series. The two methods differ only in the index passed to each
 * PopupMenuView, 0 to 2 for load and 3 to 5 for loadAlt.
 */
package app.chart2

import state.ChartQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class PortfolioHistoryLoader(
    private val repository: PortfolioHistoryViewModel,
    private val request: ChartQuery,
) {
    // Starts all three series requests at once, then awaits them in order.
    suspend fun load(scope: CoroutineScope): PortfolioChartResults {
        val netWorthTask = scope.async {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 0)
            )
        }
        val pnlCumulativeTask = scope.async {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 1)
            )
        }
        val pnlDailyTask = scope.async {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 2)
            )
        }
        // Awaiting in order does not serialize the requests, because all three are already
        // running, so the total wait is that of the slowest. If a task throws, its await rethrows,
        // and in a non-supervisor scope the failure also cancels the other two.
        val netWorth = netWorthTask.await()
        val pnlCumulative = pnlCumulativeTask.await()
        val pnlDaily = pnlDailyTask.await()
        // A series counts as failed exactly when its response is null, so a null stands for any
        // failed fetch.
        return PortfolioChartResults(
            netWorth,
            pnlCumulative,
            pnlDaily,
            netWorth == null,
            pnlCumulative == null,
            pnlDaily == null,
        )
    }

    /**
     * The same parallel pattern as load, using indices 3, 4 and 5.
     */
    suspend fun loadAlt(scope: CoroutineScope): PortfolioChartResults {
        val netWorthTask = scope.async {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 3)
            )
        }
        val pnlCumulativeTask = scope.async {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 4)
            )
        }
        val pnlDailyTask = scope.async {
            repository.fetchPortfolioResponse(
                PopupMenuView(repository, request, null, 5)
            )
        }
        val netWorth = netWorthTask.await()
        val pnlCumulative = pnlCumulativeTask.await()
        val pnlDaily = pnlDailyTask.await()
        return PortfolioChartResults(
            netWorth,
            pnlCumulative,
            pnlDaily,
            netWorth == null,
            pnlCumulative == null,
            pnlDaily == null,
        )
    }
}
