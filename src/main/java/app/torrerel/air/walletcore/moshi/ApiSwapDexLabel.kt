package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json

/** The on-chain exchange a swap goes through. */
enum class ApiSwapDexLabel(val displayName: String) {
    @Json(name = "dedust") DEDUST("DeDust"),
    @Json(name = "ston") STON("STON.fi"),
    @Json(name = "jupiter") JUPITER("Jupiter"),
}
