package app.chart2

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountIds
import app.chart2.state.ChartLoadState
import app.chart2.state.QuoteLoading
import app.chart2.state.QuoteState
import app.charts.ChartKind
import app.display.PortfolioPeriod
import app.indicator.ChartSeries
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryDataset
import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse
import app.wallet.ApiBridge
import chart.ChartModel
import currency.Currency2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lang.ColorEntry
import state.ChartQuery
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.pow

/**
 * Loads the portfolio history for the portfolio screen and publishes it as QuoteState values in
 * [stateFlow]: QuoteReady when a load starts, QuoteLoading with the built charts when it ends.
 * The period, or a custom range from [currencyCode] (start) to [localeTag] (end, both yyyy-MM-dd),
 * picks what is loaded. Finished loads are kept per query, so a failed reload can show the last
 * good one.
 */
class PortfolioHistoryViewModel : ViewModel() {
    /** Null until the first load reads the account's stored period. */
    private var storedPeriod: PortfolioPeriod? = null
    @JvmField var period: PortfolioPeriod = PortfolioPeriod.ALL_TIME
    /** Start of the custom range (yyyy-MM-dd), or null for the period. */
    @JvmField var currencyCode: String? = null
    /** End of the custom range (yyyy-MM-dd), or null for the period. */
    @JvmField var localeTag: String? = null
    @JvmField var chartKind: ChartKind = ChartKind.NET_WORTH

    val stateFlow = MutableStateFlow<QuoteState?>(ChartLoadState.INSTANCE)
    /** The last finished load per query. */
    val historyCache = ConcurrentHashMap<ChartQuery, QuoteLoading>()

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var lastQuery: ChartQuery? = null

    /**
     * Loads the chart for [account]. With [force] the history is fetched again even when a load
     * of the same query is cached; [animate] lets the screen animate into the result.
     */
    fun loadChart(account: MAccount?, source: Any?, force: Boolean, animate: Boolean) {
        val accountId = account?.accountId ?: return
        if (storedPeriod == null) {
            // The period chosen last for this account (PeriodSelectionHandler stores it), or all time.
            val key = AccountIds.globalStorageProvider?.get("byAccountId.$accountId.currentPortfolioPeriod") as? String
            storedPeriod = PortfolioPeriod.VALUES.firstOrNull { it.key == key } ?: period
            period = storedPeriod!!
        }
        val query = ChartQuery(accountId, period, currencyCode, localeTag, ApiBridge.baseCurrency, chartKind)
        lastQuery = query
        val cached = historyCache[query]
        loadJob?.cancel()
        if (cached != null && !force) {
            stateFlow.value = cached
            return
        }
        loadJob = viewModelScope.launch {
            ChartSeriesLoader(force, Ref.BooleanRef(), this@PortfolioHistoryViewModel, query, cached != null, !animate).run()
        }
    }

    /** The last good load of [request], or null. */
    suspend fun fetchValidHistory(request: ChartQuery): QuoteLoading? = historyCache[request]

    /** Fetches the three series of [request]; series that failed are fetched once more. */
    suspend fun loadHistory(request: ChartQuery, forceRefresh: Boolean): PortfolioChartResults = coroutineScope {
        val loader = PortfolioHistoryLoader(this@PortfolioHistoryViewModel, request)
        val first = if (forceRefresh) loader.loadAlt(this) else loader.load(this)
        if (!first.netWorthFailed && !first.pnlCumulativeFailed && !first.pnlDailyFailed) {
            return@coroutineScope first
        }
        val resolver = ChartSeriesResolver(first, this@PortfolioHistoryViewModel, request)
        val netWorth = resolver.resolveNetWorth()
        val pnlCumulative = resolver.resolvePnlCumulative()
        val pnlDaily = resolver.resolvePnlDaily()
        PortfolioChartResults(netWorth, pnlCumulative, pnlDaily, netWorth == null, pnlCumulative == null, pnlDaily == null)
    }

    /**
     * Builds the charts of [loadResult] off the main thread. When every series failed and
     * [allowCache] is set, the last good load of [query] is shown instead; a load that built its
     * net worth chart becomes the new good load.
     */
    suspend fun fetchHistoryOnIo(query: ChartQuery, loadResult: PortfolioChartResults, allowCache: Boolean): QuoteLoading {
        val cached = historyCache[query]
        if (allowCache && cached != null && loadResult.netWorthFailed && loadResult.pnlCumulativeFailed && loadResult.pnlDailyFailed) {
            return cached
        }
        @Suppress("UNCHECKED_CAST")
        val build = PortfolioChartBuilder(loadResult, query, this, query == lastQuery, null) as suspend CoroutineScope.() -> QuoteLoading
        val built = withContext(Dispatchers.IO, build)
        if (built.netWorthChart != null) {
            historyCache[query] = built
        }
        return built
    }

    /** While [enabled], [request] is loaded again every minute as long as it is the current query. */
    fun setAutoRefresh(request: ChartQuery, enabled: Boolean) {
        refreshJob?.cancel()
        refreshJob = null
        if (!enabled) {
            return
        }
        refreshJob = viewModelScope.launch {
            delay(AUTO_REFRESH_MS)
            if (request == lastQuery) {
                ChartSeriesLoader(true, Ref.BooleanRef(), this@PortfolioHistoryViewModel, request, historyCache.containsKey(request), true).run()
            }
        }
    }

    /** Runs one series request; a failed request gives null. */
    suspend fun fetchPortfolioResponse(request: PopupMenuView): ApiPortfolioHistoryResponse? =
        try {
            @Suppress("UNCHECKED_CAST")
            (request as suspend () -> ApiPortfolioHistoryResponse?).invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

    companion object {
        private const val AUTO_REFRESH_MS = 60_000L

        /** Series colours, cycled by series index when a dataset brings none. */
        @JvmField
        val PALETTE: IntArray = intArrayOf(
            0xFF0098EA.toInt(), 0xFF34C759.toInt(), 0xFFFF9500.toInt(), 0xFFAF52DE.toInt(),
            0xFFFF2D55.toInt(), 0xFF5AC8FA.toInt(), 0xFFFFCC00.toInt(), 0xFF8E8E93.toInt(),
        )

        /** The API's timestamps are in seconds; the chart axis is in milliseconds. */
        @JvmStatic
        fun toMillis(timestamp: Long): Long = timestamp * 1000L

        /** [timestamp, value] entries as points sorted by time; shorter or empty entries are skipped. */
        @JvmStatic
        fun toPointSeries(entries: List<*>): List<HistoryPoint> =
            entries.mapNotNull { entry ->
                val pair = entry as? List<*> ?: return@mapNotNull null
                val time = pair.getOrNull(0) as? Number ?: return@mapNotNull null
                val value = pair.getOrNull(1) as? Number ?: return@mapNotNull null
                HistoryPoint(time.toLong(), value.toDouble())
            }.sortedBy { it.timestamp }

        @JvmStatic
        fun toDatasetSeries(dataset: ApiPortfolioHistoryDataset): DatasetSeries {
            val points = toPointSeries(dataset.entries)
            val impact = Math.abs(dataset.latestValue ?: points.lastOrNull()?.value ?: 0.0)
            return DatasetSeries(dataset, points, impact, points.any { it.value > 0.0 })
        }

        /** The dataset's name, or its type when it has no name. */
        @JvmStatic
        fun resolveDatasetName(dataset: ApiPortfolioHistoryDataset): String =
            dataset.name?.takeIf { it.isNotBlank() } ?: dataset.type ?: ""

        /** The colour written as text (#RRGGBB), or the palette colour of [index] when it can't be read. */
        @JvmStatic
        fun parseColorOrDefault(index: Int, colorText: String): Int =
            try {
                Color.parseColor(colorText)
            } catch (e: IllegalArgumentException) {
                PALETTE[index % PALETTE.size]
            }

        /** [amount] in units of 10^-[precision], held within the Long range (NaN counts as 0). */
        @JvmStatic
        fun scaleToLongBounded(amount: Double, precision: Int): Long {
            val scaled = amount * 10.0.pow(precision)
            return when {
                scaled.isNaN() -> 0L
                scaled >= Long.MAX_VALUE.toDouble() -> Long.MAX_VALUE
                scaled <= Long.MIN_VALUE.toDouble() -> Long.MIN_VALUE
                else -> Math.round(scaled)
            }
        }

        /** A chart of [inputs] over [timestampsMs]; every input must have one value per timestamp. */
        @JvmStatic
        fun buildChartData(timestampsMs: List<*>, inputs: List<*>): ChartModel {
            val times = LongArray(timestampsMs.size) { (timestampsMs[it] as Number).toLong() }
            val series = ArrayList<ChartSeries>(inputs.size)
            inputs.forEachIndexed { index, item ->
                val input = item as ChartSeriesInput
                require(input.values.size == times.size) { "series ${input.id} has ${input.values.size} values for ${times.size} timestamps" }
                val values = LongArray(input.values.size) { (input.values[it] as Number).toLong() }
                series.add(ChartSeries(values, input.id, input.name, index, 0))
            }
            return ChartModel(times, series)
        }

        /**
         * The axis (ms) and the series inputs of a PnL response: one series per dataset, or a single
         * one from its points. Null when the response has nothing to draw.
         */
        @JvmStatic
        fun buildChartFromResponse(response: ApiPortfolioHistoryResponse, currency: Currency2): ColorEntry? {
            val datasets = response.datasets
            if (datasets.isNullOrEmpty()) {
                val points = toPointSeries(response.points ?: return null)
                if (points.isEmpty()) {
                    return null
                }
                val values = ArrayList<Long>(points.map { scaleToLongBounded(it.value, currency.precision()) })
                val label = response.label ?: ""
                return ColorEntry(points.map { toMillis(it.timestamp) }, listOf(ChartSeriesInput("pnl", label, PALETTE[0], values)))
            }
            val series = datasets.map { toDatasetSeries(it) }
            val timestamps = series.flatMap { s -> s.points.map { (it as HistoryPoint).timestamp } }.distinct().sorted()
            if (timestamps.isEmpty()) {
                return null
            }
            val inputs = series.mapIndexed { index, s ->
                val byTime = s.points.associate { (it as HistoryPoint).timestamp to it.value }
                val color = s.dataset.color?.let { parseColorOrDefault(index, it) } ?: PALETTE[index % PALETTE.size]
                val values = ArrayList<Long>(timestamps.map { scaleToLongBounded(byTime[it] ?: 0.0, currency.precision()) })
                ChartSeriesInput(s.dataset.name ?: "pnl_$index", resolveDatasetName(s.dataset), color, values)
            }
            return ColorEntry(timestamps.map { toMillis(it) }, inputs)
        }

        /* The static forms below are entered by the decompiled continuations of these functions. */

        @JvmStatic
        fun loadHistory(owner: PortfolioHistoryViewModel, request: ChartQuery?, forceRefresh: Boolean, continuation: Continuation<Any?>): Any? =
            suspend { owner.loadHistory(request ?: owner.lastQuery!!, forceRefresh) }.startCoroutineUninterceptedOrReturn(continuation)

        @JvmStatic
        fun fetchValidHistory(owner: PortfolioHistoryViewModel, request: ChartQuery?, continuation: Continuation<Any?>): Any? =
            suspend { owner.fetchValidHistory(request ?: owner.lastQuery!!) }.startCoroutineUninterceptedOrReturn(continuation)

        @JvmStatic
        fun fetchPortfolioResponse(owner: PortfolioHistoryViewModel, request: PopupMenuView?, continuation: Continuation<Any?>): Any? =
            suspend { request?.let { owner.fetchPortfolioResponse(it) } }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
