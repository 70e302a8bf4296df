/*
 * Wraps one required MApiSwapHistoryItem under the JSON key swap, using a generated adapter.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MApiSwapCexCreateTransactionResponse(
    val swap: MApiSwapHistoryItem,
)
