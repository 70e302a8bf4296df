package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** The merchant of a payment. */
@JsonClass(generateAdapter = true)
data class WcPayMerchant(
    val name: String,
    val iconUrl: String? = null
) {
}
