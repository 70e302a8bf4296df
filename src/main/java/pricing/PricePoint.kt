package pricing

/** One point of a price history: the time in seconds since the epoch and the price at that time. */
data class PricePoint(val time: Double, val price: Double)
