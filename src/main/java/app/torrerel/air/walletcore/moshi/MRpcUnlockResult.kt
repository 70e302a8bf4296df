/*
 * Holds a required Boolean ok and an optional apiKey defaulting to null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MRpcUnlockResult(
    val ok: Boolean,
    val apiKey: String? = null,
)
