/*
 * Runs one chart history load and publishes the outcome to the repository's state flow. A forced
 * refresh first tries a validated fetch and caches it; the shared boolean ref records success. The
 * main load then publishes its response, and a non-cancellation error publishes an all-failed
 * response instead.
 */
package app.chart2

import state.ChartQuery
import app.chart2.state.QuoteLoading
import app.chart2.state.QuoteReady
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

internal class ChartSeriesLoader(
    private val forceRefresh: Boolean,
    private val job: Ref.BooleanRef,
    private val repository: PortfolioHistoryViewModel,
    private val request: ChartQuery,
    private val hasCachedValue: Boolean,
    private val allowStale: Boolean,
) {
    suspend fun run() {
        val stateFlow = repository.stateFlow
        // The flag is checked first, so a forced refresh whose earlier fetch already succeeded
        // skips this request.
        if (forceRefresh && !job.element) {
            val alt = repository.fetchValidHistory(request)
            if (alt != null) {
                repository.historyCache.put(request, alt)
                job.element = true
            }
        }
        // Reached only when the validated fetch returned null, so a ready state is shown before
        // the slower main load.
        if (forceRefresh && !job.element) {
            stateFlow.value = QuoteReady(request, hasCachedValue && !allowStale)
        }
        try {
            val loadResult = repository.loadHistory(request, forceRefresh)
            val response = repository.fetchHistoryOnIo(
                query = request,
                loadResult = loadResult,
                allowCache = !forceRefresh,
            )
            stateFlow.value = response
            // Auto refresh is tied only to the net-worth failure flag, not the two PnL flags.
            repository.setAutoRefresh(request, loadResult.netWorthFailed)
        } catch (error: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller and is not turned into a
            // failed chart.
            throw error
        } catch (retry: Throwable) {
            // On failure, publish an all-failed result unless a non-forced load already has a state to keep.
            if (forceRefresh || stateFlow.value !is QuoteLoading) {
                val failedResults = PortfolioChartResults(
                    null,
                    null,
                    null,
                    true,
                    true,
                    true,
                )
                // For example, forceRefresh=true, allowStale=true and a cached success give true;
                // forceRefresh=true with no cached success gives false; any non-forced load gives
                // true.
                val allowRetry = !forceRefresh || (allowStale && job.element)
                val fallbackResponse = repository.fetchHistoryOnIo(
                    query = request,
                    loadResult = failedResults,
                    allowCache = allowRetry,
                )
                stateFlow.value = fallbackResponse
            }
            // Set whether or not a fallback state was published.
            repository.setAutoRefresh(request, true)
        }
    }
}
