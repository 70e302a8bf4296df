/*
 * Reads and writes one field description from an EIP-712 types list, a JSON object with two
 * required string keys, for example {"name": "wallet", "type": "address"}. Unknown keys are
 * skipped, and a repeated key keeps its last value. A null or missing value throws, so a TypeField
 * is never built with a gap.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MSignDataPayload_SignDataPayloadEip712_TypeFieldJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`MSignDataPayload$SignDataPayloadEip712`.TypeField>() {
    /**
     * selectName yields 0 for "name", 1 for "type" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

    /**
     * This one adapter serves both keys. The "name" argument only tags the lookup, so it is also
     * reused for "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): `MSignDataPayload$SignDataPayloadEip712`.TypeField {
        var name: String? = null
        var type: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }

        reader.endObject()

        // If both keys are missing, the error names "name", since it is checked first.
        return `MSignDataPayload$SignDataPayloadEip712`.TypeField(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: `MSignDataPayload$SignDataPayloadEip712`.TypeField?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")

        stringAdapter.toJson(writer, value_.name)

        writer.name("type")

        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    /**
     * Capacity 70 is the exact output length: 21 for the prefix, 48 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("MSignDataPayload.SignDataPayloadEip712.TypeField")
            .append(')')
    }
}
