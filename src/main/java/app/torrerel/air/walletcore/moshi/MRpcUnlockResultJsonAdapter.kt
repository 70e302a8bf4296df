/*
 * Reads and writes MRpcUnlockResult as a JSON object with the keys "ok" and "apiKey". fromJson
 * accepts the keys in any order and skips unknown ones. A bit mask records whether apiKey was
 * seen, and that mask picks which constructor builds the result. "ok" must be present and
 * non-null, while apiKey may be absent or null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MRpcUnlockResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MRpcUnlockResult>() {
    /**
     * selectName returns the index in this list: 0 for "ok", 1 for "apiKey" and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "apiKey")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "ok")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    @Volatile
    private var cachedConstructor: Constructor<MRpcUnlockResult>? = null

    override fun fromJson(reader: JsonReader): MRpcUnlockResult {
        var ok: Boolean? = null
        var apiKey: String? = null
        reader.beginObject()
        // All bits start set, and reading apiKey clears bit 1. So -1 means the key was absent, and
        // 0xfffffffd means it was present, even when its value was JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ok = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ok", "ok", reader)
                }
                1 -> {
                    apiKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // apiKey was present: call the primary constructor, otherwise the synthetic one that fills in defaults
        if (mask0 == 0xfffffffd.toInt()) {
            return MRpcUnlockResult(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                apiKey = apiKey
            )
        } else {
            // Looked up once by reflection with the parameters (boolean, String, int mask, marker)
            // and kept in the volatile field for later calls. The unchanged mask -1 and a null
            // marker are passed in.
            val localConstructor: Constructor<MRpcUnlockResult> = this.cachedConstructor
                ?: MRpcUnlockResult::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(ok ?: throw Util.missingProperty("ok", "ok", reader), apiKey, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MRpcUnlockResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MRpcUnlockResult").append(')')
    }
}
