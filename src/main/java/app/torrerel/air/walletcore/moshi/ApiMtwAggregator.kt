/*
 * Holds an optional trace id, swap ids and from/to strings; every property defaults to null, so
 * any of them may be absent in JSON.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMtwAggregator(
    @Json(name = "traceId") val traceId: String? = null,
    @Json(name = "swapIds") val swapIds: List<String>? = null,
    @Json(name = "from") val from: String? = null,
    @Json(name = "to") val to: String? = null
)
