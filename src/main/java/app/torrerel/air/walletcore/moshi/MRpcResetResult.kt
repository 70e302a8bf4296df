/*
 * Data holder with one required Boolean, ok, and a generated Moshi adapter.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MRpcResetResult(
    val ok: Boolean,
)
