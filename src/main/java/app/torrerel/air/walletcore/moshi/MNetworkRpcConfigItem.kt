package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** RPC settings of one chain: title, fields and an optional `isHidden` flag. */
@JsonClass(generateAdapter = true)
data class MNetworkRpcConfigItem(val chain: String, val title: String, val fields: List<MNetworkRpcFieldConfig>, val isHidden: Boolean? = null)
