package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** Asset details shown for a payment amount. */
@JsonClass(generateAdapter = true)
data class WcPayAmountDisplay(
    val assetSymbol: String,
    val assetName: String,
    val decimals: Int,
    val iconUrl: String? = null,
    val networkName: String? = null
) {
}
