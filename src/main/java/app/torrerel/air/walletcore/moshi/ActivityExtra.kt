/*
 * Holds optional extra details of an activity record, each read from the JSON key of the same name
 * and left null when that key is absent.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityExtra(
    @Json(name = "withW5Gasless") val withW5Gasless: Boolean? = null,
    @Json(name = "dex") val dex: ApiSwapDexLabel? = null,
    @Json(name = "marketplace") val marketplace: String? = null,
    @Json(name = "queryId") val queryId: String? = null,
    @Json(name = "isOurSwapFee") val isOurSwapFee: Boolean? = null,
    @Json(name = "mtwAggregator") val mtwAggregator: ApiMtwAggregator? = null,
)
