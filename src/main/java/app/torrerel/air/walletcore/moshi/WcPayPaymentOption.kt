package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** A payment option. */
@JsonClass(generateAdapter = true)
data class WcPayPaymentOption(
    val id: String,
    val account: String,
    val amountValue: String,
    val slug: String? = null,
    val display: WcPayAmountDisplay,
    val etaS: Long? = null,
    val expiresAt: Long? = null
) {
}
