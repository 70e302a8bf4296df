/*
 * Holds a dapp disconnect request's id for Moshi JSON mapping.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDappDisconnectRequest(
    val requestId: String
)
