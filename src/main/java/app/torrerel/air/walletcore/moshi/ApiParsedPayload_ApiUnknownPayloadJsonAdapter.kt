/*
 * Maps ApiUnknownPayload to and from a JSON object with one required String key, base64. Other
 * keys are skipped when reading, and writing emits only base64.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiParsedPayload_ApiUnknownPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiParsedPayload.ApiUnknownPayload>() {
    /**
     * With a single name, selectName returns 0 for base64 and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base64")

    private val base64Adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "base64")

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiUnknownPayload {
        var base64: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The string is stored as read; its content is not decoded or checked.
                    base64 = base64Adapter.fromJson(reader) ?: throw Util.unexpectedNull("base64", "base64", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without base64 fails here with missingProperty, after the whole object has
        // been read.
        return ApiParsedPayload.ApiUnknownPayload(base64 = base64 ?: throw Util.missingProperty("base64", "base64", reader))
    }

    override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiUnknownPayload?) {
        // A null payload is rejected; wrap the adapter with nullSafe() to allow null output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base64")
        base64Adapter.toJson(writer, value.base64)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiParsedPayload.ApiUnknownPayload)"
}
