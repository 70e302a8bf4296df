/*
 * Moshi adapter for MRpcResetResult, whose single field ok has no default, so no mask or reflected
 * constructor is involved. fromJson reads ok, rejecting JSON null and failing when the key is
 * missing. toJson writes ok back as the only key.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MRpcResetResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MRpcResetResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "ok",
        )

    /**
     * Unknown keys are skipped with their values; if ok is repeated, the last value is kept.
     */
    override fun fromJson(reader: JsonReader): MRpcResetResult {
        var ok: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    ok =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ok", "ok", reader)
            }
        }
        // The missing-key check runs after endObject, so the whole object is consumed before the
        // failure.
        reader.endObject()
        return MRpcResetResult(
            ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
        )
    }

    /**
     * Null input is refused; use nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: MRpcResetResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("MRpcResetResult")
        append(')')
    }
}
