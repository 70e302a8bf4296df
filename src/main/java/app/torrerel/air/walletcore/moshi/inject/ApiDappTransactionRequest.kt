/*
 * Carries the id, chain and TON Connect transaction payload of a request, all non-null.
 */
package app.torrerel.air.walletcore.moshi.inject

import app.torrerel.air.walletcore.moshi.TonConnectTransactionPayload
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDappTransactionRequest (
    val id: String,
    val chain: String,
    val payload: TonConnectTransactionPayload
)
