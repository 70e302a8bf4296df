package activity

import app.display.TextFormatUtils
import app.wallet.ApiBridge
import app.wallet.NetworkAssets
import account.AccountIds
import network.CurrencyResolver
import api.PortfolioApiClient
import api.PortfolioBootstrapHolding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import chains.AccountTypes
import wallet.TokenBalance
import wallet.TokenBalances
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Centralized cache + backend sync for per-account portfolio valuations.
 *
 * Consolidates:
 * - Per-account position snapshots
 * - Per-account base-currency value + breakdown
 * - Per-account total-change baseline (for 24h change)
 * - Backend sync with throttling
 *
 * Call [refreshCache] after MarketData prices or balances update.
 */
object AccountValuationCache : Resettable {

    /** Per-account snapshot of on-chain balances: account -> { assetKey -> rawBalance }. */
    private val positionsByAccount = ConcurrentHashMap<String, ConcurrentHashMap<String, BigInteger>>()

    private val valueByAccount = ConcurrentHashMap<String, Double>()
    private val breakdownByAccount = ConcurrentHashMap<String, Map<chains.Chain, Double>>()

    private val changeByAccount = ConcurrentHashMap<String, Double>()

    private val accountValuesFlow = MutableStateFlow<Map<String, Double>>(emptyMap())
    val accountValues: StateFlow<Map<String, Double>> = accountValuesFlow.asStateFlow()

    /** The raw balances of each account (account -> { assetKey -> rawBalance }), as they are stored. */
    private val balancesFlow = MutableStateFlow<Map<String, Map<String, BigInteger>>>(emptyMap())
    val balances: StateFlow<Map<String, Map<String, BigInteger>>> = balancesFlow.asStateFlow()
    @JvmField internal val executor = Executors.newSingleThreadExecutor()

    /** Throttle records for backend syncing. */
    private val throttleRecords = ConcurrentHashMap<String, ThrottleRecord>()

    /** Returns the holdings for [accountId] in portfolio-API format. */
    fun holdingsOf(accountId: String): List<PortfolioBootstrapHolding> {
        val positions = positionsByAccount[accountId] ?: return emptyList()
        val accountCurrentChain = CurrencyResolver.resolve(accountId)
        val amounts = mutableMapOf<String, Double>()
        val prices = mutableMapOf<String, Double>()
        for ((symbol, raw) in positions) {
            val info = AssetLookup.findToken(symbol, false) ?: continue
            if (BaseBlurView.isForeignAsset(info.chain, accountCurrentChain.label)) continue
            // Unpriced and zero-amount assets are omitted from the holdings.
            if (info.price <= 0.0) continue
            val amount = TextFormatUtils.scaledToDouble(raw, info.decimals)
            if (amount <= 0.0) continue
            amounts[symbol] = (amounts[symbol] ?: 0.0) + amount
            prices[symbol] = info.price
        }
        return amounts.mapNotNull { (symbol, amount) ->
            val price = prices[symbol] ?: return@mapNotNull null
            PortfolioBootstrapHolding(symbol, amount, price)
        }
    }

    /**
     * Compute the 24h baseline total for [accountId] directly from cached raw balances.
     * Returns null if no cache.
     */
    fun totalOf(accountId: String): Double? {
        val positions = positionsByAccount[accountId] ?: return null
        return positions.map { (symbol, raw) ->
            val info = AssetLookup.findToken(symbol, false)
            // Positions unknown to MarketData are dropped. A missing 24h value counts as 0, and
            // foreign-chain assets are not filtered here.
            info?.let { TokenBalances.createBalance(it, raw) }
        }.filterNotNull().sumOf { it.toBaseCurrency24h ?: 0.0 }
    }

    private const val SYNC_THROTTLE_MS = 60_000L
    private const val VALUE_DELTA_THRESHOLD_USD = 0.01

    /** Compute the base-currency value for [accountId] using positions and the base currency's rate. */
    private fun computeValue(accountId: String): AccountValue? {
        val quote = ApiBridge.baseCurrency
        // An empty account is valued at zero with no breakdown before any rate or position lookup.
        if (isEmptyAccount(accountId)) {
            return AccountValue(baseAmount = 0.0, chainBreakdown = emptyMap())
        }
        val baseRate = AssetLookup.rates?.get(quote.code) ?: quote.fallbackRate()

        val positions = positionsByAccount[accountId] ?: return null
        // Assets of a foreign chain are not summed into this account's total.
        val accountCurrentChain = CurrencyResolver.resolve(accountId)
        var totalUsd = 0.0
        val chainTotals = mutableMapOf<chains.Chain, Double>()
        for ((symbol, raw) in positions) {
            val info = AssetLookup.findToken(symbol, false) ?: continue
            if (BaseBlurView.isForeignAsset(info.chain, accountCurrentChain.label)) continue
            val tokenBalance = TokenBalances.createBalance(info, raw)
            val usd = tokenBalance.toUsdBaseCurrency ?: continue
            totalUsd += usd
            // Assets whose chainName matches no AccountTypes entry count toward the total but not
            // the breakdown, so the breakdown can sum to less than the total.
            AccountTypes.all().firstOrNull { it.name == info.chain }?.let {
                chainTotals[it] = (chainTotals[it] ?: 0.0) + usd
            }
        }

        // For example, 150 USD at a base rate of 0.9 gives 135 in the base currency.
        val totalInBase = totalUsd * baseRate
        val breakdownInBase = chainTotals.mapValues { it.value * baseRate }
        return AccountValue(baseAmount = totalInBase, chainBreakdown = breakdownInBase)
    }

    /**
     * Stores the raw balances of [accountId] (token slug -> amount). With [keepExisting], only
     * slugs not yet held are added (seeding, e.g. zeros for a new account); otherwise the amounts
     * replace the held ones, and when [chain] is given, held slugs of that chain missing from
     * [balances] are dropped (the chain's full balance list arrived).
     */
    fun storePositions(accountId: String, balances: Map<String, BigInteger>, keepExisting: Boolean, chain: String?) {
        val positions = positionsByAccount.getOrPut(accountId) { ConcurrentHashMap() }
        if (keepExisting) {
            for ((slug, amount) in balances) positions.putIfAbsent(slug, amount)
            balancesFlow.value = positionsByAccount.mapValues { HashMap(it.value) }
            return
        }
        if (chain != null) {
            positions.keys.removeAll { slug -> slug !in balances && AssetLookup.findToken(slug, false)?.chain == chain }
        }
        positions.putAll(balances)
        balancesFlow.value = positionsByAccount.mapValues { HashMap(it.value) }
    }

    /** Raw balance positions for [accountId], or null if not cached. */
    @JvmStatic
    fun positionsFor(accountId: String?): ConcurrentHashMap<String, BigInteger>? {
        if (accountId == null) return null
        return positionsByAccount[accountId]
    }

    /** True when the account holds nothing but seed assets, none of them worth at least 0.01. */
    fun isEmptyAccount(accountId: String?): Boolean {
        // An account with no cached positions is never reported as empty, so computeValue then
        // falls through and returns null.
        val positions = positionsFor(accountId) ?: return false
        accountId ?: return false

        val seedAssets = (NetworkAssets.assetsByNetwork as Map<*, Set<*>>)[CurrencyResolver.resolve(accountId)]
        val nonReserved = positions.filterKeys { seedAssets == null || it !in seedAssets }
        if (nonReserved.isEmpty()) {
            val usdThreshold = 0.01
            // Values are compared as scaled amount times price. For example, raw 5000 with 6
            // decimals is 0.005, which at price 1.0 stays below 0.01.
            val hasSignificantBalance = positions.any { (key, raw) ->
                raw != BigInteger.ZERO &&
                    (AssetLookup.findToken(key, false)?.let { info ->
                        TextFormatUtils.scaledToDouble(raw, info.decimals) * info.price >= usdThreshold
                    } ?: false)
            }
            if (!hasSignificantBalance) return true
        }
        return false
    }

    /** Call after MarketData prices or balances update to recompute all cached account values. */
    fun refreshCache() {
        // Cached values are cleared before the early returns, so with no prices or no positions
        // the caches stay empty and valueOf and getBreakdown compute on demand.
        benchClear()

        if (AssetLookup.prices.isEmpty()) return
        if (positionsByAccount.isEmpty()) return

        val allAccounts = AccountIds.list(null)
        for (accountId in allAccounts) {
            computeValue(accountId)?.let { av ->
                valueByAccount[accountId] = av.baseAmount
                breakdownByAccount[accountId] = av.chainBreakdown
            }
            totalOf(accountId)?.let { total ->
                changeByAccount[accountId] = total
            }
        }
        accountValuesFlow.value = HashMap(valueByAccount)

    }

    private fun benchClear() {
        breakdownByAccount.clear()
        changeByAccount.clear()
        valueByAccount.clear()
    }

    override fun clearCache() {
        // Unlike benchClear, this also drops positions, throttle records and the published flow
        // value.
        accountValuesFlow.value = emptyMap()
        balancesFlow.value = emptyMap()
        positionsByAccount.clear()
        valueByAccount.clear()
        breakdownByAccount.clear()
        changeByAccount.clear()
        throttleRecords.clear()
    }

    override fun reset() = clearCache()

    /** Drops everything held for [accountId] (used when the account is removed). */
    fun remove(accountId: String) {
        accountValuesFlow.value = accountValuesFlow.value - accountId
        balancesFlow.value = balancesFlow.value - accountId
        positionsByAccount.remove(accountId)
        valueByAccount.remove(accountId)
        breakdownByAccount.remove(accountId)
        changeByAccount.remove(accountId)
        throttleRecords.remove(accountId)
    }

    suspend fun updateValuation(accountId: String, forceSync: Boolean) {
        val positions = positionsByAccount[accountId] ?: return

        val accountCurrentChain = CurrencyResolver.resolve(accountId)
        val assetAmounts = mutableMapOf<String, Double>()
        var usdValue = 0.0
        for ((symbol, raw) in positions) {
            val info = AssetLookup.findToken(symbol, false) ?: continue
            if (BaseBlurView.isForeignAsset(info.chain, accountCurrentChain.label)) continue
            val usd = TokenBalances.createBalance(info, raw)
                .toUsdBaseCurrency ?: continue
            // Zero-value assets are left out of both the sync total and assetAmounts.
            if (usd <= 0.0) continue
            assetAmounts[symbol] = (assetAmounts[symbol] ?: 0.0) + usd
            usdValue += usd
        }

        val valuation = AccountTotals(
            totalValue = usdValue,
            assetAmounts = assetAmounts
        )

        // forceSync bypasses the throttle check but still records the synced value below.
        if (!forceSync) {
            val newValue = valuation.totalValue
            val record = throttleRecords[accountId]
            val now = System.currentTimeMillis()

            if (record != null) {
                val timeSinceLastSync = now - record.timestamp
                val valueDelta = kotlin.math.abs(newValue - record.value)
                // A sync is skipped only when both hold: under 60 s since the last recorded sync
                // and a change under 0.01. For example, a move from 100.00 to 100.005 after 30 s
                // is skipped, while the same move after 61 s is sent.
                val shouldSkip = timeSinceLastSync < SYNC_THROTTLE_MS && valueDelta < VALUE_DELTA_THRESHOLD_USD
                if (shouldSkip) {
                    return
                }
            }
        }

        try {
            PortfolioApiClient.syncAccountValue(
                apiBridge = ApiBridge,
                accountId = accountId,
                accountTotalValueUsd = valuation.totalValue,
                assetAmounts = valuation.assetAmounts
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // The throttle record is left as it was when the sync fails, so the next call is not
            // throttled by this attempt and retries.
            return
        }

        try {
            // The record is written only after a successful sync, and its timestamp is taken after
            // the call returns.
            throttleRecords[accountId] = ThrottleRecord(valuation.totalValue, System.currentTimeMillis())
        } catch (e: Throwable) {
            // Failures while recording the sync are ignored.
        }

    }

    /** Base-currency value for [accountId], computed if not cached; null if there are no positions. */
    fun valueOf(accountId: String): Double? = valueByAccount[accountId] ?: computeValue(accountId)?.baseAmount

    /** Per-chain base-currency breakdown for [accountId], computed if not cached; null if there are no positions. */
    fun getBreakdown(accountId: String): Map<chains.Chain, Double>? = breakdownByAccount[accountId] ?: computeValue(accountId)?.chainBreakdown
}
