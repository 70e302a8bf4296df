/*
 * Converts MExploreHistory.HistoryItem to and from JSON, with title required and visitDate
 * optional; unknown keys are skipped and a repeated key keeps its last value.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MExploreHistory_HistoryItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MExploreHistory.HistoryItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "visitDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Boxed Long type, so a JSON null or an absent visitDate becomes a null field instead of an
     * error.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(),
        "visitDate"
    )

    /**
     * Reads fields in any order into local nullable variables and builds the item only after
     * endObject, so the whole object is consumed before any missing-field error is raised.
     */
    override fun fromJson(reader: JsonReader): MExploreHistory.HistoryItem {
        reader.beginObject()
        var title: String? = null
        var visitDate: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null title fails at once; an absent title only fails after the whole
                    // object is read, when the item is built.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }

                1 -> visitDate = longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MExploreHistory.HistoryItem(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            visitDate = visitDate,
        )
    }

    override fun toJson(writer: JsonWriter, value: MExploreHistory.HistoryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("visitDate")
        longAdapter.toJson(writer, value.visitDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(MExploreHistory.HistoryItem)") }
}
