/*
 * Identifies one transaction by its hash and chain, both required strings, with a generated Moshi
 * adapter.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MApiSwapTransactionRef(
    @Json(name="hash")
    val hash: String,
    @Json(name="chain")
    val chain: String
)
