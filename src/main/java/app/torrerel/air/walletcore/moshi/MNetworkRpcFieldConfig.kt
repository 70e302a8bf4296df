package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/**
 * One RPC field of a chain's RPC settings.
 * [apiKey] = backend `apiKey`.
 * [isApiKeyLocked] = backend `isApiKeyLocked`.
 * [hasApiKey] = backend `hasApiKey`.
 */
@JsonClass(generateAdapter = true)
data class MNetworkRpcFieldConfig(val field: String, val label: String, val url: String, val apiKey: String? = null, val isApiKeyLocked: Boolean? = null, val hasApiKey: Boolean? = null, val isDefault: Boolean, val defaultUrl: String)
