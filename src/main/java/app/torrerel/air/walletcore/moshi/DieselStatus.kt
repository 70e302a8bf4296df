package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json

/** Whether a token transfer can pay its fee in the token itself (gasless), as the SDK reports it. */
enum class DieselStatus {
    @Json(name = "not-available") NOT_AVAILABLE,
    @Json(name = "not-authorized") NOT_AUTHORIZED,
    @Json(name = "pending-previous") PENDING_PREVIOUS,
    @Json(name = "available") AVAILABLE,
    @Json(name = "stars-fee") STARS_FEE,
}
