/*
 * A dapp request to sign data: the request id, the target chain and the payload to sign.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonClass
import app.torrerel.air.walletcore.moshi.MSignDataPayload

@JsonClass(generateAdapter = true)
data class ApiDappSignDataRequest(
    val id: String,
    val chain: String,
    val payload: MSignDataPayload
)
