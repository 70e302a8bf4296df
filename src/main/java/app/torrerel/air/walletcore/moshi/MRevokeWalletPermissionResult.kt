/*
 * Optional txId and error, both nullable and defaulting to null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MRevokeWalletPermissionResult(
    val txId: String? = null,
    val error: String? = null,
)
