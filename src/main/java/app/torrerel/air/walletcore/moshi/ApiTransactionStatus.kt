package app.torrerel.air.walletcore.moshi

import activity.SwapState

import com.squareup.moshi.Json

/**
 * The state of an activity as the SDK reports it: a transfer, a swap, or a swap through an exchange
 * (whose extra states run from NEW to OVERDUE).
 */
enum class ApiTransactionStatus {
    @Json(name = "pending") PENDING,
    @Json(name = "pendingTrusted") PENDING_TRUSTED,
    @Json(name = "confirmed") CONFIRMED,
    @Json(name = "completed") COMPLETED,
    @Json(name = "failed") FAILED,
    @Json(name = "expired") EXPIRED,
    @Json(name = "hold") HOLD,
    @Json(name = "new") NEW,
    @Json(name = "waiting") WAITING,
    @Json(name = "confirming") CONFIRMING,
    @Json(name = "exchanging") EXCHANGING,
    @Json(name = "sending") SENDING,
    @Json(name = "finished") FINISHED,
    @Json(name = "refunded") REFUNDED,
    @Json(name = "overdue") OVERDUE;

    /** How a swap in this state is shown: still running, done, or ended without the exchange. */
    fun getState(): SwapState = when (this) {
        CONFIRMED, COMPLETED, FINISHED -> SwapState.COMPLETED
        FAILED, REFUNDED -> SwapState.FAILED
        EXPIRED, OVERDUE -> SwapState.EXPIRED
        else -> SwapState.PENDING
    }
}
