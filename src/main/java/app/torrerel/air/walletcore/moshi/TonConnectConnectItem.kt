/*
 * Holds one connect item: a required name and an optional payload that defaults to null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TonConnectConnectItem(val name: String, val payload: String? = null)
