package store

import activity.AccountValuationCache
import java.util.Collections

/**
 * The accounts' balances in the base currency, as the portfolio valuation has them: the current
 * value and the value 24 hours ago (the baseline of the 24h change).
 */
object BalanceStore {
    /** Current base-currency value per account. */
    @JvmField val balanceCache = BalanceCache()

    /** 24h-ago value per account, filled by [calculateBalance24h]. */
    @JvmField val balances24h: MutableMap<String?, Double> = Collections.synchronizedMap(HashMap())

    /** Computes (and remembers) the 24h-ago value of [accountId]; null while nothing is cached. */
    @JvmStatic
    fun calculateBalance24h(accountId: String?): Double? {
        accountId ?: return null
        val value = AccountValuationCache.totalOf(accountId) ?: return null
        balances24h[accountId] = value
        return value
    }

    class BalanceCache {
        /** Current base-currency value of [accountId]; null while its balances are unknown. */
        fun balanceOf(accountId: String?): Double? =
            accountId?.let { AccountValuationCache.valueOf(it) }
    }
}
