/*
 * Result of an address check: a required flag and an optional message.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MSwapCexValidateAddressResult(
    val result: Boolean,
    val message: String? = null,
)
