/*
 * Converts a Binary payload to and from a JSON object with a single required key, data. The bytes'
 * encoding is handed to whatever ByteArray adapter the supplied Moshi instance provides.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ApiTransferPayload.Binary.
 */
class ApiTransferPayload_BinaryJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTransferPayload.Binary>() {
    private val options = JsonReader.Options.of("data")
    /**
     * The JSON form of the bytes, and which inputs are accepted, is decided by the Moshi
     * instance's ByteArray adapter, not by this class.
     */
    private val byteArrayAdapter: JsonAdapter<ByteArray> = moshi.adapter(kotlin.ByteArray::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ApiTransferPayload.Binary {
        var data: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unknown keys are skipped, so only data is read. A JSON null here fails at
                    // once with unexpectedNull.
                    data = byteArrayAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A missing data key is reported only after endObject. A repeated key keeps the last value
        // read.
        return ApiTransferPayload.Binary(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiTransferPayload.Binary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        byteArrayAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ApiTransferPayload.Binary)") }
}
