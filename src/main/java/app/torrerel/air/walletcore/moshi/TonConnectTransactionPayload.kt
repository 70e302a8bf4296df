package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Cosa: modello payload transazione TonConnect.
 */
@JsonClass(generateAdapter = true)
data class TonConnectTransactionPayload(
    @Json(name = "valid_until")
    val validUntil: Long? = null,
    val network: String? = null,
    val from: String? = null,
    val messages: List<TonConnectTransactionMessage>
)
