/*
 * A chain and network pair that a dapp asks to use.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDappRequestedChain(
    val chain: String,
    val network: String,
)
