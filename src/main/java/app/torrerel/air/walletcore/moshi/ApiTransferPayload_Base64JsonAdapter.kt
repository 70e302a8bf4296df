/*
 * Converts a Base64 payload to and from a JSON object with one required string key, data. fromJson
 * skips unknown keys and fails on a null value. It also fails after the object closes if the key
 * never appeared.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ApiTransferPayload.Base64.
 */
class ApiTransferPayload_Base64JsonAdapter(moshi: Moshi) : JsonAdapter<ApiTransferPayload.Base64>() {
    private val options = JsonReader.Options.of("data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ApiTransferPayload.Base64 {
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = stringAdapter.fromJson(reader)
                    // A present but null value is rejected at once, before any later keys are
                    // read.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If data occurs more than once, the last value wins. A missing key is reported only here,
        // once the whole object has been consumed.
        return ApiTransferPayload.Base64(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    /**
     * Writing a null payload throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTransferPayload.Base64?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ApiTransferPayload.Base64)") }
}
