package activity

/** An account's value in the base currency, in total and per chain. */
data class AccountValue(val baseAmount: Double, val chainBreakdown: Map<chains.Chain, Double>)

/** An account's value in USD as sent to the portfolio backend: the total and each asset's part. */
data class AccountTotals(val totalValue: Double, val assetAmounts: Map<String, Double>)

/** The last value synced for an account and when (ms), to throttle further syncs. */
data class ThrottleRecord(val value: Double, val timestamp: Long)
