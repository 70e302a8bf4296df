/*
 * Holds a slug and an address, which Moshi serializes as a JSON object of two required strings.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MSwapCexValidateAddressParams(
    val slug: String,
    val address: String,
)
