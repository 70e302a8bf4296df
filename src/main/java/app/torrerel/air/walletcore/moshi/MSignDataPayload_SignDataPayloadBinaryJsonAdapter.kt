/*
 * Reads and writes the binary variant of MSignDataPayload as a JSON object with a single required
 * string key, "bytes". Unknown keys are skipped when reading, and output always holds just
 * "bytes".
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MSignDataPayload_SignDataPayloadBinaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`MSignDataPayload$SignDataPayloadBinary`>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bytes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bytes")

    override fun fromJson(reader: JsonReader): `MSignDataPayload$SignDataPayloadBinary` {
        var bytes: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated "bytes" key overwrites the earlier value. A JSON null throws
            // unexpectedNull at once, while a missing key only throws missingProperty after
            // endObject.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> bytes =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bytes", "bytes", reader)
            }
        }

        reader.endObject()

        // The bytes string is passed to the constructor exactly as it was read, with no decoding.
        return `MSignDataPayload$SignDataPayloadBinary`(
            bytes = bytes ?: throw Util.missingProperty("bytes", "bytes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: `MSignDataPayload$SignDataPayloadBinary`?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bytes")

        stringAdapter.toJson(writer, value_.bytes)

        writer.endObject()
    }

    /**
     * Capacity 60 equals the built string's length: 21 for the prefix, 38 for the name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("MSignDataPayload.SignDataPayloadBinary")
            .append(')')
    }
}
