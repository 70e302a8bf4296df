/*
 * Reads and writes the cell variant of MSignDataPayload as a JSON object with two required string
 * keys, "schema" and "cell". One string adapter serves both keys. fromJson accepts the keys in any
 * order and skips unknown names, and toJson always writes schema first, then cell.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MSignDataPayload_SignDataPayloadCellJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`MSignDataPayload$SignDataPayloadCell`>() {
    /**
     * selectName maps "schema" to 0 and "cell" to 1, and any other name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schema", "cell")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "schema")

    override fun fromJson(reader: JsonReader): `MSignDataPayload$SignDataPayloadCell` {
        var schema: String? = null
        var cell: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> schema =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schema", "schema", reader)

                1 -> cell =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cell", "cell", reader)
            }
        }

        reader.endObject()

        // A key that never appeared throws missingProperty here. Schema is checked before cell, so
        // if both are missing, the error names schema.
        return `MSignDataPayload$SignDataPayloadCell`(
            schema = schema ?: throw Util.missingProperty("schema", "schema", reader),
            cell = cell ?: throw Util.missingProperty("cell", "cell", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: `MSignDataPayload$SignDataPayloadCell`?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("schema")

        stringAdapter.toJson(writer, value_.schema)

        writer.name("cell")

        stringAdapter.toJson(writer, value_.cell)

        writer.endObject()
    }

    /**
     * Capacity 58 is the exact length: 21 for the prefix, 36 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("MSignDataPayload.SignDataPayloadCell").append(')')
    }
}
