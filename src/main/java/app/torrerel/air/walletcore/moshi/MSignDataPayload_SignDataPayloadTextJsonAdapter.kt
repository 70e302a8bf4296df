/*
 * Reads and writes the text variant of MSignDataPayload as a JSON object with one required string
 * key, "text", for example {"text": "hello"}. Other keys are skipped when reading and are never
 * written.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MSignDataPayload_SignDataPayloadTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`MSignDataPayload$SignDataPayloadText`>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): `MSignDataPayload$SignDataPayloadText` {
        var text: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here, naming both the property and the reader's JSON path. A
                // later repeated "text" key replaces an earlier one.
                0 -> text =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }

        reader.endObject()

        // An absent key is detected only here, after the whole object has been consumed.
        return `MSignDataPayload$SignDataPayloadText`(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: `MSignDataPayload$SignDataPayloadText`?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")

        stringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }

    /**
     * Capacity 58 is the exact output length: 21 for the prefix, 36 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("MSignDataPayload.SignDataPayloadText").append(')')
    }
}
