/*
 * Describes one swap pair asset: symbol and slug are required, while contract and
 * isReverseProhibited are nullable.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MApiSwapPairAsset(
    val symbol: String,
    val slug: String,
    val contract: String?,
    val isReverseProhibited: Boolean?,
)
