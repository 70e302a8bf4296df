/*
 * Describes one transfer: a destination address, an amount held as text and an optional payload.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MApiSwapTransfer(
    val toAddress: String,
    val amount: String,
    val payload: String?,
)
