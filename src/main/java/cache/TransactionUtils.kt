package cache

import app.torrerel.air.walletcore.moshi.MApiTransaction

/** Helpers for the activity lists kept per account. */
object TransactionUtils {
    /**
     * The activities of [accountId] as the cache keeps them: one per id (the first wins), newest
     * first. Hidden ones are left out unless [includeHidden]; with [since], only activities at or
     * after that timestamp stay.
     */
    @JvmStatic
    fun normalize(
        accountId: String,
        transactions: List<MApiTransaction>,
        includeHidden: Boolean,
        since: Long?,
    ): List<MApiTransaction> =
        transactions
            .asSequence()
            .filter { includeHidden || it.shouldHide != true }
            .filter { since == null || it.timestamp >= since }
            .distinctBy { it.id }
            .sortedByDescending { it.timestamp }
            .toList()

    /** A local activity [local] that the chain has now reported as [received]. */
    @JvmStatic
    fun isSame(local: MApiTransaction, received: MApiTransaction): Boolean = local.matches(received)
}
