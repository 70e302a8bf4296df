/*
 * Converts ApiParsedPayload.ApiCommentPayload to and from a JSON object with the optional keys
 * comment and text. Reading keeps the last value seen for each key, skips unknown keys and always
 * calls the constructor directly. As a result, a missing key and an explicit null both yield null.
 * Writing emits both keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ApiParsedPayload_ApiCommentPayloadJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ApiParsedPayload.ApiCommentPayload>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("comment", "text")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "comment")

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiCommentPayload {
        var comment: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> comment = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiParsedPayload.ApiCommentPayload(
            comment = comment,
            text = text
        )
    }

    /**
     * Null input throws instead of writing JSON null. Whether a null property appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiParsedPayload.ApiCommentPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * The builder capacity 56 matches the length of the label.
     */
    override fun toString(): String {
        return StringBuilder(56).append("GeneratedJsonAdapter(ApiParsedPayload.ApiCommentPayload)").toString()
    }
}
