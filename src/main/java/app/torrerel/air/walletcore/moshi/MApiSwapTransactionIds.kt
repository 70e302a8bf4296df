/*
 * Holds optional outgoing and incoming transaction references, both defaulting to null, with a
 * generated Moshi adapter.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MApiSwapTransactionIds(
    @Json(name="outgoing")
    val outgoing: MApiSwapTransactionRef? = null,
    @Json(name="incoming")
    val incoming: MApiSwapTransactionRef? = null
)
