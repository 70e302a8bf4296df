/*
 * Holds explore history as two mutable lists, search entries and visited sites, each empty by
 * default; all three classes are annotated for Moshi JSON adapter generation.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MExploreHistory(
    val searchHistory: MutableList<HistoryItem> = ArrayList(),
    val visitedSites: MutableList<VisitedSite> = ArrayList()
) {
    @JsonClass(generateAdapter = true)
    data class HistoryItem(val title: String, val visitDate: Long?)

    @JsonClass(generateAdapter = true)
    data class VisitedSite(
        val favicon: String,
        val title: String,
        val url: String,
        val visitDate: Long
    )
}
