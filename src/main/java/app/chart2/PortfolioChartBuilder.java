/*
 * Builds the full state for the portfolio history screen from history responses that have already
 * been fetched, in a single coroutine step. invokeSuspend first clamps tiny net-worth values to
 * zero. It then turns the net-worth response into a sampled chart: either per-dataset series on a
 * shared timestamp grid, or one total series. The cumulative and daily PnL responses become their
 * own charts, and a start-to-end summary is derived. For the current account it computes
 * asset-category shares and per-chain shares. A chart build that throws an Exception yields a null
 * chart, and everything is packed into one QuoteLoading.
 */
package app.chart2;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryDataset;
import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse;

import activity.AccountRegistry;
import activity.AccountValuationCache;
import activity.AssetLookup;


import chains.Chain;
import chains.ChainCompanion;

import app.indicator.ChartData;
import chart.ChartModel;
import app.indicator.SampledChartData;
import app.indicator.StackedChartData;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import kotlin.collections.CollectionsKt;
import collections.ListUtils2;
import collections.MapUtils;

import comparators.ComparatorAdapter;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import currency.Currency2;

import functions.PendingRequest;

import localization.Strings;

import kotlin.jvm.internal.Intrinsics;

import lang.ColorEntry;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import sorting.SortKey;

import state.ChartEntry;
import state.ChartQuery;
import state.PortfolioSummary;
import app.chart2.state.QuoteLoading;

import text.PasscodeUtils;
import app.strings.StringMatcher;

import wallet.TokenBalance;
import wallet.TokenBalances;
import wallet.TokenInfo;

import app.core.MapUtilsKt;
import app.core.ResultUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two-argument coroutine body (scope, continuation) that carries its inputs in final fields;
 * create copies them into a fresh instance for each run, and invoke starts that instance with
 * Unit.
 */
public final class PortfolioChartBuilder extends SuspendLambda implements PendingRequest {
    /**
     * Supplies the net-worth, cumulative PnL and daily PnL responses and their three failure
     * flags.
     */
    public final PortfolioChartResults history;
    /**
     * Provides the currency whose precision scales chart values; it is also returned unchanged in
     * the result.
     */
    public final ChartQuery settings;
    public final PortfolioHistoryViewModel builder;
    /**
     * Passed through untouched into the resulting QuoteLoading.
     */
    public final boolean showAll;

    public PortfolioChartBuilder(PortfolioChartResults portfolioChartResults, ChartQuery chartQuery, PortfolioHistoryViewModel portfolioHistoryViewModel, boolean showAll, Continuation continuation) {
        // Arity 2 matches invoke(Object, Object).
        super(2, continuation);
        this.history = portfolioChartResults;
        this.settings = chartQuery;
        this.builder = portfolioHistoryViewModel;
        this.showAll = showAll;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance bound to the new continuation, so runs never share
        // coroutine state.
        return new PortfolioChartBuilder(this.history, this.settings, this.builder, this.showAll, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, otherwise the cast throws.
        return ((PortfolioChartBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ChartQuery settings = this.settings;
        Currency2 currency = settings.currency;
        // One boxed zero is reused for clamped entries and for the starting category totals.
        Double zero = 0.0;
        // Rethrows if the value this body is resumed with carries a failure. The body has no
        // suspension points, so this check happens once, before any work.
        ResultUtils.throwOnFailure(obj);
        PortfolioChartResults history = this.history;
        ApiPortfolioHistoryResponse netWorth = history.netWorth;
        ApiPortfolioHistoryResponse response;
        if (netWorth != null) {
            Iterable datasets = netWorth.datasets;
            ArrayList sanitized;
            if (datasets != null) {
                // collectionSizeOrDefault gives the collection size, or 10 for an iterable of
                // unknown size, only to presize the list.
                sanitized = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(datasets, 10));
                for (ApiPortfolioHistoryDataset dataset : (Iterable<ApiPortfolioHistoryDataset>) datasets) {
                    Iterable entries = dataset.entries;
                    ArrayList sanitizedEntries = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(entries, 10));
                    for (List entry : (Iterable<List>) entries) {
                        // Each entry is a [timestamp, value] list; getOrNull yields null for
                        // entries shorter than two elements.
                        Double value = (Double) ListUtils2.getOrNull(1, entry);
                        // Values below 0.01 are treated as zero
                        if (entry.size() >= 2 && value != null && !(value >= 0.01)) {
                            // Negative values and NaN also fail the >= 0.01 test, so [t, -2.0] and
                            // [t, NaN] end up as [t, 0.0] just like [t, 0.004], while [t, 0.01] is
                            // kept; short entries pass through unchanged.
                            ArrayList copy = ListUtils2.toMutableList(entry);
                            entry = copy;
                            copy.set(1, zero);
                        }
                        sanitizedEntries.add(entry);
                    }
                    int id = dataset.id;
                    String type = dataset.type;
                    String name = dataset.name;
                    String color = dataset.color;
                    Double latestValue = dataset.latestValue;
                    // Only the entries are replaced; id, type, name, color and latestValue carry
                    // over as they were.
                    sanitized.add(new ApiPortfolioHistoryDataset(id, type, name, color, sanitizedEntries, latestValue));
                }
            } else {
                sanitized = null;
            }
            String accountId = netWorth.accountId;
            List points = netWorth.points;
            String label = netWorth.label;
            String period = netWorth.period;
            Double total = netWorth.total;
            Boolean partial = netWorth.partial;
            // This sanitized response feeds both the net-worth chart and the summary, so the
            // clamping affects both.
            response = new ApiPortfolioHistoryResponse(accountId, points, sanitized, label, period, total, partial);
        } else {
            response = null;
        }
        // The current account is read once and used for the summary's current value, the category
        // allocations and the chain allocations.
        MAccount account = AccountRegistry.current;
        SampledChartData netWorthChart;
        if (response != null) {
            // Fallback colors, indexed by the series position after sorting.
            int[] palette = PortfolioHistoryViewModel.PALETTE;
            Iterable responseDatasets = response.datasets;
            if (responseDatasets != null) {
                ArrayList allSeries = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(responseDatasets, 10));
                for (ApiPortfolioHistoryDataset dataset : (Iterable<ApiPortfolioHistoryDataset>) responseDatasets) {
                    allSeries.add(PortfolioHistoryViewModel.toDatasetSeries(dataset));
                }
                ArrayList visibleSeries = new ArrayList<>();
                for (Object item : allSeries) {
                    DatasetSeries series = (DatasetSeries) item;
                    // Only series with positive impact or flagged as having positive values are
                    // drawn; the others vanish from the chart and from the timestamp grid.
                    if (series.impact > 0.0 || series.hasPositiveValues) {
                        visibleSeries.add(item);
                    }
                }
                SortKey sortKey = new SortKey(21);
                // The sorted order fixes each series' stacking position, its fallback palette
                // color and the index used in generated keys.
                Iterable sortedSeries = ListUtils2.sortedWith(visibleSeries, new ComparatorAdapter(5, sortKey));
                ArrayList allTimestamps = new ArrayList<>();
                for (DatasetSeries series : (Iterable<DatasetSeries>) sortedSeries) {
                    List points = series.points;
                    ArrayList seriesTimestamps = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(points, 10));
                    ListIterator pointIterator = (ListIterator) points.listIterator(0);
                    while (pointIterator.hasNext()) {
                        seriesTimestamps.add(Long.valueOf(((HistoryPoint) pointIterator.next()).timestamp));
                    }
                    CollectionsKt.addAll(allTimestamps, seriesTimestamps);
                }
                // Union of every series' timestamps, deduplicated and ascending, forms the shared
                // x-axis; e.g. A at [1,2,3] and B at [2,4] give [1,2,3,4].
                List timestamps = ListUtils2.sorted(ListUtils2.distinct(allTimestamps));
                if (!timestamps.isEmpty()) {
                    ArrayList timestampsMs = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(timestamps, 10));
                    Iterator timestampIterator = timestamps.iterator();
                    while (timestampIterator.hasNext()) {
                        // Only the axis gets millisecond values; the raw timestamps stay in
                        // timestamps for the per-series lookups below.
                        timestampsMs.add(Long.valueOf(PortfolioHistoryViewModel.toMillis(((Number) timestampIterator.next()).longValue())));
                    }
                    ArrayList seriesInputs = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedSeries, 10));
                    int index = 0;
                    for (Object item : sortedSeries) {
                        int nextIndex = index + 1;
                        // The index can only turn negative through int overflow, and the helper
                        // then throws.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        DatasetSeries series = (DatasetSeries) item;
                        List points = series.points;
                        ApiPortfolioHistoryDataset dataset = series.dataset;
                        int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(points, 10));
                        // The map is never presized below 16 buckets.
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        LinkedHashMap valuesByTimestamp = new LinkedHashMap<>(capacity);
                        ListIterator pointIterator = (ListIterator) points.listIterator(0);
                        while (pointIterator.hasNext()) {
                            HistoryPoint point = (HistoryPoint) pointIterator.next();
                            // If one series has a timestamp twice, the later point's value wins.
                            valuesByTimestamp.put(point.timestamp, point.value);
                        }
                        String key = dataset.name;
                        if (PasscodeUtils.isBlank(key)) {
                            key = null;
                        }
                        // A missing or blank dataset name is replaced by a generated key; e.g.
                        // dataset id 7 at sorted position 2 becomes "asset_7_2".
                        if (key == null) {
                            key = "asset_" + dataset.id + "_" + index;
                        }
                        String label = PortfolioHistoryViewModel.resolveDatasetName(dataset);
                        String colorText = dataset.color;
                        // An explicit color string goes through parseColorOrDefault with the
                        // index; otherwise the palette is cycled, so with a palette of n colors
                        // the series at index n reuses palette[0].
                        int color = colorText != null ? PortfolioHistoryViewModel.parseColorOrDefault(index, colorText) : palette[index % palette.length];
                        ArrayList values = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(timestamps, 10));
                        Iterator valueIterator = timestamps.iterator();
                        while (valueIterator.hasNext()) {
                            // Timestamps where this series has no point are filled with 0.0, so
                            // every values list has one entry per grid timestamp; e.g. B at [2,4]
                            // on grid [1,2,3,4] becomes [0, v2, 0, v4].
                            Double value = (Double) valuesByTimestamp.get(((Number) valueIterator.next()).longValue());
                            double amount;
                            if (value != null) {
                                amount = value;
                            } else {
                                amount = 0.0;
                            }
                            // Values are converted to longs at the currency's precision through
                            // scaleToLongBounded.
                            values.add(Long.valueOf(PortfolioHistoryViewModel.scaleToLongBounded(amount, currency.precision())));
                        }
                        seriesInputs.add(new ChartSeriesInput(key, label, color, values));
                        index = nextIndex;
                    }
                    if (!timestampsMs.isEmpty() && !seriesInputs.isEmpty()) {
                        try {
                            // A failure inside buildChartData only drops the net-worth chart; the
                            // other charts and the summary are still built.
                            ChartModel model = PortfolioHistoryViewModel.buildChartData(timestampsMs, seriesInputs);
                            netWorthChart = new SampledChartData(model);
                        } catch (Exception e) {
                            netWorthChart = null;
                        }
                    } else {
                        netWorthChart = null;
                    }
                } else {
                    netWorthChart = null;
                }
            } else {
                // Without datasets, the response's plain points become one total series.
                List points = response.points;
                if (points != null) {
                    List sortedPoints = ListUtils2.sortedWith(PortfolioHistoryViewModel.toPointSeries(points), new SortKey(22));
                    if (!sortedPoints.isEmpty()) {
                        ArrayList timestampsMs = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedPoints, 10));
                        Iterator pointIterator = sortedPoints.iterator();
                        while (pointIterator.hasNext()) {
                            timestampsMs.add(Long.valueOf(PortfolioHistoryViewModel.toMillis(((HistoryPoint) pointIterator.next()).timestamp)));
                        }
                        // The single series uses the localized "Portfolio" label, the first
                        // palette color and the fixed key "portfolio_total".
                        String label = Strings.get("Portfolio");
                        int color = palette[0];
                        ArrayList values = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedPoints, 10));
                        Iterator valueIterator = sortedPoints.iterator();
                        while (valueIterator.hasNext()) {
                            values.add(Long.valueOf(PortfolioHistoryViewModel.scaleToLongBounded(((HistoryPoint) valueIterator.next()).value, currency.precision())));
                        }
                        List seriesInputs = MapUtilsKt.listOf(new ChartSeriesInput("portfolio_total", label, color, values));
                        if (!timestampsMs.isEmpty() && !seriesInputs.isEmpty()) {
                            try {
                                ChartModel model = PortfolioHistoryViewModel.buildChartData(timestampsMs, seriesInputs);
                                netWorthChart = new SampledChartData(model);
                            } catch (Exception e) {
                                netWorthChart = null;
                            }
                        } else {
                            netWorthChart = null;
                        }
                    } else {
                        netWorthChart = null;
                    }
                } else {
                    netWorthChart = null;
                }
            }
        } else {
            netWorthChart = null;
        }
        ApiPortfolioHistoryResponse pnlCumulative = history.pnlCumulative;
        ChartData cumulativeChart;
        if (pnlCumulative == null) {
            cumulativeChart = null;
        } else {
            // buildChartFromResponse returns the axis timestamps and the series inputs as a pair,
            // or null; the cumulative PnL is drawn as plain ChartData.
            ColorEntry chartInput = PortfolioHistoryViewModel.buildChartFromResponse(pnlCumulative, currency);
            if (chartInput != null) {
                List timestampsMs = (List) chartInput.first;
                List seriesInputs = (List) chartInput.second;
                try {
                    ChartModel model = PortfolioHistoryViewModel.buildChartData(timestampsMs, seriesInputs);
                    cumulativeChart = new ChartData(model);
                } catch (Exception e) {
                    cumulativeChart = null;
                }
            } else {
                cumulativeChart = null;
            }
        }
        ApiPortfolioHistoryResponse pnlDaily = history.pnlDaily;
        StackedChartData dailyChart;
        if (pnlDaily != null) {
            // Built the same way as the cumulative chart, but the daily PnL becomes a
            // StackedChartData.
            ColorEntry chartInput = PortfolioHistoryViewModel.buildChartFromResponse(pnlDaily, currency);
            if (chartInput != null) {
                List timestampsMs = (List) chartInput.first;
                List seriesInputs = (List) chartInput.second;
                try {
                    ChartModel model = PortfolioHistoryViewModel.buildChartData(timestampsMs, seriesInputs);
                    dailyChart = new StackedChartData(model);
                } catch (Exception e) {
                    dailyChart = null;
                }
            } else {
                dailyChart = null;
            }
        } else {
            dailyChart = null;
        }
        PortfolioSummary summary;
        // The labeled block lets the no-data case leave early with a null summary.
        computeSummary: {
            if (response != null) {
                List points = response.points;
                List datasets = response.datasets;
                ArrayList totals;
                if (datasets != null) {
                    ColorEntry[] initial = new ColorEntry[0];
                    // The TreeMap keeps totals in ascending timestamp order, which the first and
                    // last scans below rely on.
                    TreeMap totalsByTimestamp = new TreeMap<>();
                    ColorEntry.putAll(totalsByTimestamp, initial);
                    // Sum all datasets per timestamp
                    Iterator datasetIterator = datasets.iterator();
                    while (datasetIterator.hasNext()) {
                        for (List entry : (List<? extends List>) ((ApiPortfolioHistoryDataset) datasetIterator.next()).entries) {
                            if (entry.size() >= 2) {
                                Double timestamp = (Double) entry.get(0);
                                if (timestamp != null) {
                                    double timestampValue = timestamp;
                                    Double value = (Double) entry.get(1);
                                    if (value != null) {
                                        double amount = value;
                                        // Timestamps are truncated to long before summing; e.g.
                                        // [1700.0, 5.0] in one dataset and [1700.0, 3.0] in
                                        // another give 1700 -> 8.0.
                                        long key = (long) timestampValue;
                                        Long boxedKey = key;
                                        Double previous = (Double) totalsByTimestamp.get(key);
                                        totalsByTimestamp.put(boxedKey, (previous != null ? previous.doubleValue() : 0.0) + amount);
                                    }
                                }
                            }
                        }
                    }
                    totals = new ArrayList<>(totalsByTimestamp.size());
                    for (Map.Entry entry : (Set<Map.Entry>) totalsByTimestamp.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        totals.add(new ColorEntry(key, value));
                    }
                } else {
                    totals = null;
                }
                // Non-empty points take precedence over the dataset sums; when neither source has
                // data, the summary is null.
                if (points != null && !points.isEmpty()) {
                    Iterable sortedPoints = ListUtils2.sortedWith(PortfolioHistoryViewModel.toPointSeries(points), new SortKey(23));
                    totals = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedPoints, 10));
                    for (HistoryPoint point : (Iterable<HistoryPoint>) sortedPoints) {
                        Long timestamp = point.timestamp;
                        Double value = point.value;
                        totals.add(new ColorEntry(timestamp, value));
                    }
                } else if (totals == null || totals.isEmpty()) {
                    summary = null;
                    break computeSummary;
                }
                // totals is non-null here, because both paths that leave it null have already
                // exited the block.
                if (!totals.isEmpty()) {
                    // First and last entries with a finite value
                    Iterator forward = totals.iterator();
                    Object firstCandidate;
                    do {
                        if (!forward.hasNext()) {
                            firstCandidate = null;
                            break;
                        }
                        firstCandidate = forward.next();
                    } while (!(Math.abs(((Number) ((ColorEntry) firstCandidate).second).doubleValue()) <= Double.MAX_VALUE));
                    ColorEntry firstFinite = (ColorEntry) firstCandidate;
                    if (firstFinite != null) {
                        Object startTimestamp = firstFinite.first;
                        Object startValue = firstFinite.second;
                        ListIterator backward = totals.listIterator(totals.size());
                        Object lastCandidate;
                        do {
                            if (!backward.hasPrevious()) {
                                lastCandidate = null;
                                break;
                            }
                            lastCandidate = backward.previous();
                        } while (!(Math.abs(((Number) ((ColorEntry) lastCandidate).second).doubleValue()) <= Double.MAX_VALUE));
                        ColorEntry lastFinite = (ColorEntry) lastCandidate;
                        if (lastFinite != null) {
                            Object endValue = lastFinite.second;
                            Number endTimestamp = (Number) lastFinite.first;
                            long endTime = endTimestamp.longValue();
                            Number startTime = (Number) startTimestamp;
                            // The end must be strictly later than the start, so a single finite
                            // point or equal timestamps produce no summary.
                            if (endTime > startTime.longValue()) {
                                Number end = (Number) endValue;
                                double endAmount = end.doubleValue();
                                Number start = (Number) startValue;
                                double change = endAmount - start.doubleValue();
                                // The ratio is omitted when the start is zero or negative; e.g.
                                // start 200 and end 250 give change 50 and ratio 0.25.
                                Double changeRatio = start.doubleValue() > 0.0 ? Double.valueOf(change / start.doubleValue())
                                        : null;
                                String accountId;
                                Double accountTotal;
                                double currentValue;
                                // The cached valuation of the current account takes precedence
                                // over the last finite history total.
                                if (account != null && (accountId = account.accountId) != null && (accountTotal = AccountValuationCache.INSTANCE.valueOf(accountId)) != null) {
                                    currentValue = accountTotal;
                                } else {
                                    currentValue = end.doubleValue();
                                }
                                long startMs = PortfolioHistoryViewModel.toMillis(startTime.longValue());
                                long endMs = PortfolioHistoryViewModel.toMillis(endTimestamp.longValue());
                                summary = new PortfolioSummary(currentValue, change, changeRatio, startMs, endMs);
                            } else {
                                summary = null;
                            }
                        } else {
                            summary = null;
                        }
                    } else {
                        summary = null;
                    }
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }
        }
        // Starts empty and doubles as the empty fallback for allocations; it is replaced only by
        // the multi-chain breakdown below.
        List chainAllocations = CollectionsKt.emptyList();
        List allocations;
        if (account != null) {
            String accountId = account.accountId;
            if (accountId != null) {
                ColorEntry[] initial = new ColorEntry[3];
                AssetCategory nativeCategory = AssetCategory.NATIVE;
                initial[0] = new ColorEntry(nativeCategory, zero);
                AssetCategory stablecoinCategory = AssetCategory.STABLECOINS;
                initial[1] = new ColorEntry(stablecoinCategory, zero);
                AssetCategory altcoinCategory = AssetCategory.ALTCOINS;
                initial[2] = new ColorEntry(altcoinCategory, zero);
                int capacity = MapUtils.mapCapacity(3);
                LinkedHashMap totalsByCategory = new LinkedHashMap<>(capacity);
                // All three categories are seeded with zero, in a fixed insertion order, so each
                // exists before any amount is added.
                ColorEntry.putAll(totalsByCategory, initial);
                ConcurrentHashMap balances = AccountValuationCache.INSTANCE.positionsFor(accountId);
                List tokenBalances;
                // An account without cached positions yields no allocations.
                if (balances == null) {
                    tokenBalances = chainAllocations;
                } else {
                    ArrayList valuedBalances = new ArrayList<>();
                    tokenBalances = valuedBalances;
                    for (Map.Entry entry : (Iterable<Map.Entry>) balances.entrySet()) {
                        String tokenKey = (String) entry.getKey();
                        BigInteger amount = (BigInteger) entry.getValue();
                        // Positions whose token can't be found, or for which no balance is
                        // created, are skipped.
                        TokenInfo token = AssetLookup.find(tokenKey, false);
                        TokenBalance balance;
                        if (token != null) {
                            balance = TokenBalances.createBalance(token, amount);
                        } else {
                            balance = null;
                        }
                        if (balance != null) {
                            valuedBalances.add(balance);
                        }
                    }
                }
                for (TokenBalance balance : (List<TokenBalance>) tokenBalances) {
                    Double usdValue = balance.toUsdBaseCurrency;
                    double amount;
                    if (usdValue != null) {
                        amount = usdValue;
                    } else {
                        amount = 0.0;
                    }
                    // A missing or negative USD value counts as 0, and such balances are then
                    // skipped entirely.
                    if (amount < 0.0) {
                        amount = 0.0;
                    }
                    if (!(amount <= 0.0)) {
                        String tokenKey = balance.token;
                        TokenInfo token;
                        if (tokenKey != null) {
                            // The token is looked up again by the balance's own token key, for
                            // classification.
                            token = AssetLookup.find(tokenKey, false);
                        } else {
                            token = null;
                        }
                        // A token is native when it is its chain's native token
                        boolean isNative;
                        if (token == null) {
                            isNative = false;
                        } else {
                            Chain chain = ChainCompanion.fromId(token.chain);
                            // An unknown chain gives a null native slug, so the token is counted
                            // as native only if its slug compares equal to null.
                            isNative = Intrinsics.areEqual(chain != null ? chain.getNativeSlug() : null, token.slug);
                        }
                        AssetCategory category;
                        if (isNative) {
                            category = nativeCategory;
                        } else {
                            // Stablecoin: symbol mentions USD and price stays close to 1
                            boolean isStablecoin;
                            if (token != null) {
                                String symbol = token.symbol.toUpperCase(Locale.ROOT);
                                // The symbol is uppercased and one character is replaced by "T"
                                // before the search; e.g. "usdc" priced 1.002 counts as a
                                // stablecoin, while the same symbol priced 0.90 falls to altcoins.
                                // Both bounds are inclusive.
                                if (PasscodeUtils.contains(StringMatcher.replace(symbol, "\u20ae", "T"), "USD")) {
                                    double price = token.usdPrice;
                                    isStablecoin = 0.95 <= price && price <= 1.05;
                                } else {
                                    isStablecoin = false;
                                }
                            } else {
                                isStablecoin = false;
                            }
                            if (isStablecoin) {
                                category = stablecoinCategory;
                            } else {
                                category = altcoinCategory;
                            }
                        }
                        Double previous = (Double) totalsByCategory.get(category);
                        totalsByCategory.put(category, (previous != null ? previous.doubleValue() : 0.0) + amount);
                    }
                }
                Iterable categoryTotals = totalsByCategory.values();
                double total = 0.0;
                for (Number number : (Iterable<Number>) categoryTotals) {
                    total += number.doubleValue();
                }
                // Shares are computed only when the category sum is positive; e.g. 60, 30 and 10
                // become 0.6, 0.3 and 0.1, and zero categories are dropped first.
                if (!(total <= 0.0)) {
                    Iterable categoryEntries = totalsByCategory.entrySet();
                    ArrayList nonEmptyEntries = new ArrayList<>();
                    for (Object item : categoryEntries) {
                        if (((Number) ((Map.Entry) item).getValue()).doubleValue() > 0.0) {
                            nonEmptyEntries.add(item);
                        }
                    }
                    Iterable sortedEntries = ListUtils2.sortedWith(nonEmptyEntries, new SortKey(18));
                    ArrayList entries = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedEntries, 10));
                    for (Map.Entry entry : (Iterable<Map.Entry>) sortedEntries) {
                        AssetCategory category = (AssetCategory) entry.getKey();
                        Double value = (Double) entry.getValue();
                        String key = category.key;
                        String label = Strings.get(category.label);
                        int color = category.color;
                        double share = value / total;
                        entries.add(new ChartEntry(key, label, color, share));
                    }
                    allocations = entries;
                } else {
                    allocations = chainAllocations;
                }
            } else {
                allocations = chainAllocations;
            }
        } else {
            allocations = chainAllocations;
        }
        // The chain breakdown is built only when the account spans more than one chain.
        if (account != null && account.byChain.size() > 1) {
            String accountId = account.accountId;
            Map breakdown = AccountValuationCache.INSTANCE.getBreakdown(accountId);
            if (breakdown != null) {
                int capacity = MapUtils.mapCapacity(breakdown.size());
                LinkedHashMap clamped = new LinkedHashMap<>(capacity);
                for (Map.Entry entry : (Set<Map.Entry>) breakdown.entrySet()) {
                    Object key = entry.getKey();
                    double value = ((Number) entry.getValue()).doubleValue();
                    // Negative chain values are clamped to 0 and then removed by the positive
                    // filter.
                    if (value < 0.0) {
                        value = 0.0;
                    }
                    clamped.put(key, value);
                }
                LinkedHashMap positive = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) clamped.entrySet()) {
                    if (((Number) entry.getValue()).doubleValue() > 0.0) {
                        positive.put(entry.getKey(), entry.getValue());
                    }
                }
                Iterable chainTotals = positive.values();
                double total = 0.0;
                for (Number number : (Iterable<Number>) chainTotals) {
                    total += number.doubleValue();
                }
                if (!(total <= 0.0)) {
                    Iterable sortedChains = ListUtils2.sortedWith(positive.entrySet(), new SortKey(19));
                    List chainEntries = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedChains, 10));
                    for (Map.Entry entry : (Iterable<Map.Entry>) sortedChains) {
                        Chain chain = (Chain) entry.getKey();
                        double value = ((Number) entry.getValue()).doubleValue();
                        // The key is "chain_" followed by the chain's enum name.
                        String key = "chain_" + chain.name();
                        String label = chain.getDisplayName();
                        int color;
                        // Chains mapped to cases 1 and 2 get fixed colors. Otherwise the name is
                        // checked: a match leaves the outer switch at once, while an unmatched
                        // name falls through the inner default and receives PALETTE[0].
                        colorLookup: switch (EnumSwitchMaps.chartKindMap[chain.ordinal()]) {
                            case 1:
                                color = -16742145;
                                break;
                            case 2:
                                color = -62183;
                                break;
                            default:
                                switch (chain.name()) {
                                    case "arbitrum":
                                        color = -16725432;
                                        break colorLookup;
                                    case "ethereum":
                                        color = -10593042;
                                        break colorLookup;
                                    case "solana":
                                        color = -7975937;
                                        break colorLookup;
                                    case "bnb":
                                        color = -29184;
                                        break colorLookup;
                                    case "base":
                                        color = -16725249;
                                        break colorLookup;
                                    case "hyperliquid":
                                        color = -10629181;
                                        break colorLookup;
                                    default:
                                        break;
                                }
                                color = PortfolioHistoryViewModel.PALETTE[0];
                                break;
                        }
                        chainEntries.add(new ChartEntry(key, label, color, value / total));
                    }
                    // More than 8 chains: keep the top 7 and group the rest as "Other"
                    if (chainEntries.size() > 8) {
                        // For example, 10 chains keep the first 7 of the sorted list and sum the
                        // remaining 3 shares into one "_others" entry, giving 8 entries; exactly 8
                        // chains stay as they are.
                        List topChains = ListUtils2.take(7, chainEntries);
                        Iterator rest = ListUtils2.drop(7, chainEntries).iterator();
                        double othersShare = 0.0;
                        while (rest.hasNext()) {
                            othersShare += ((ChartEntry) rest.next()).share;
                        }
                        String othersLabel = Strings.get("Other");
                        chainEntries = ListUtils2.plus(MapUtilsKt.listOf(new ChartEntry("_others", othersLabel, -7434605, othersShare)), topChains);
                    }
                    chainAllocations = chainEntries;
                }
            }
        }
        // The failure flags are returned alongside the charts, which may be null whether the fetch
        // failed or the data was empty.
        boolean netWorthFailed = history.netWorthFailed;
        boolean cumulativeFailed = history.pnlCumulativeFailed;
        boolean dailyFailed = history.pnlDailyFailed;
        boolean showAll = this.showAll;
        return new QuoteLoading(settings, netWorthChart, cumulativeChart, dailyChart, summary, allocations, chainAllocations, netWorthFailed, cumulativeFailed, dailyFailed, showAll);
    }

}
