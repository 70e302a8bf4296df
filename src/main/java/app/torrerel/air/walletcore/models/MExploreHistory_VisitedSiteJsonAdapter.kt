/*
 * Converts MExploreHistory.VisitedSite to and from JSON. fromJson gathers the four fields in any
 * order into nullable locals, skips unknown keys, and builds the site only after the object ends;
 * toJson writes all four keys in declaration order.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MExploreHistory_VisitedSiteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MExploreHistory.VisitedSite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favicon", "title", "url", "visitDate")

    /**
     * This one String adapter is reused for favicon, title and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "favicon"
    )

    /**
     * Primitive long type, matching the non-null visitDate; any null result from it is rejected by
     * the check below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(),
        "visitDate"
    )

    override fun fromJson(reader: JsonReader): MExploreHistory.VisitedSite {
        reader.beginObject()
        var favicon: String? = null
        var title: String? = null
        var url: String? = null
        var visitDate: Long? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each field has two failure paths: a JSON null throws unexpectedNull here,
                    // while an absent key throws missingProperty when the object is built.
                    favicon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favicon", "favicon", reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }

                3 -> {
                    visitDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitDate", "visitDate", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in parameter order, so with both title and url absent the
        // error names title.
        return MExploreHistory.VisitedSite(
            favicon = favicon ?: throw Util.missingProperty("favicon", "favicon", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            visitDate = visitDate ?: throw Util.missingProperty("visitDate", "visitDate", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MExploreHistory.VisitedSite?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favicon")
        stringAdapter.toJson(writer, value.favicon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("visitDate")
        // Written as a JSON number, so toJson followed by fromJson gives back an equal
        // VisitedSite.
        longAdapter.toJson(writer, value.visitDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(MExploreHistory.VisitedSite)") }
}
