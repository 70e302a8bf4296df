/*
 * Describes a dapp connection request: protocol and transport strings, the connect payload,
 * requested permissions and the chains it asks for.
 */
package app.torrerel.air.walletcore.moshi.inject

import app.torrerel.air.walletcore.moshi.TonConnectConnectRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDappConnectionRequest(
    val protocolType: String,
    val transport: String,
    val protocolData: TonConnectConnectRequest,
    val permissions: ApiDappPermissions,
    val requestedChains: List<ApiDappRequestedChain>
)
