/*
 * Converts MExploreHistory to and from a JSON object with keys searchHistory and visitedSites,
 * handing each list to a Moshi adapter for its element type. fromJson records in a bit mask which
 * keys were present. When both keys appear it calls the primary constructor; otherwise it calls
 * the Kotlin default-argument constructor, found by reflection, so each missing list gets its
 * empty default. toJson always writes both keys in a fixed order.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MExploreHistoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MExploreHistory>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is searchHistory, 1 is
     * visitedSites.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchHistory", "visitedSites")

    private val searchHistoryAdapter: JsonAdapter<List<MExploreHistory.HistoryItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                MExploreHistory.HistoryItem::class.java),
            emptySet(),
            "searchHistory"
        )

    private val visitedSitesAdapter: JsonAdapter<List<MExploreHistory.VisitedSite>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                MExploreHistory.VisitedSite::class.java),
            emptySet(),
            "visitedSites"
        )

    @Volatile private var cachedConstructor: Constructor<MExploreHistory>? = null

    override fun fromJson(reader: JsonReader): MExploreHistory {
        var searchHistory: List<MExploreHistory.HistoryItem>? = null
        var visitedSites: List<MExploreHistory.VisitedSite>? = null
        // Starts with all bits set; bit 0 stands for searchHistory and bit 1 for visitedSites, and
        // a set bit tells the default constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here rather than falling back to the default
                    // list.
                    searchHistory = searchHistoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchHistory",
                        "searchHistory", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    visitedSites = visitedSitesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitedSites",
                        "visitedSites", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared, so both lists came from the JSON; if
        // only visitedSites appears, the mask is 0xfffffffd and bit 0 makes the constructor build
        // a new empty searchHistory.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are non-null, can use an existing constructor
            return MExploreHistory(
                searchHistory = searchHistory as MutableList<MExploreHistory.HistoryItem>,
                visitedSites = visitedSites as MutableList<MExploreHistory.VisitedSite>,
            )
        }
        val localConstructor: Constructor<MExploreHistory> = this.cachedConstructor ?: MExploreHistory::class.java.getDeclaredConstructor(
            kotlin.collections.List::class.java,
            kotlin.collections.List::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.cachedConstructor = it }
        @Suppress("NULL_FOR_NONNULL_TYPE")
        return localConstructor.newInstance(searchHistory,
            visitedSites,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MExploreHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchHistory")
        searchHistoryAdapter.toJson(writer, value.searchHistory)
        writer.name("visitedSites")
        visitedSitesAdapter.toJson(writer, value.visitedSites)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(MExploreHistory)") }
}
