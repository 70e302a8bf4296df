package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** Expiry time and amount of a payment. */
@JsonClass(generateAdapter = true)
data class WcPayPaymentInfo(
    val expiresAt: Long,
    val amount: WcPayAmount? = null
) {
}
