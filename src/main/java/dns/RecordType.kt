package dns

import com.squareup.moshi.Json

/** Which record of a TON DNS domain a change-record payload sets. */
enum class RecordType {
    @Json(name = "wallet") WALLET,
    @Json(name = "site") SITE,
    @Json(name = "storage") STORAGE,
    @Json(name = "dns_next_resolver") DNS_NEXT_RESOLVER,
    @Json(name = "unknown") UNKNOWN,
}
