/*
 * One chain entry of a dapp session: chain, address, network and an optional public key.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDappSessionChain(
    val chain: String,
    val address: String,
    val network: String,
    val publicKey: String? = null,
)
