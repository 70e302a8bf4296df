package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/**
 * Cosa: modello richiesta connect `ton_connect`.
 */
@JsonClass(generateAdapter = true)
data class TonConnectConnectRequest(val manifestUrl: String, val items: List<TonConnectConnectItem>)
