/*
 * Converts ApiSubmitTransferResult to and from JSON objects with four string keys, all read and
 * written by one nullable String adapter. Reading fills local variables and clears one mask bit
 * for each key it finds. If every key was present it calls the constructor directly; otherwise it
 * uses the synthetic default-argument constructor, so absent keys take their defaults. Writing
 * emits the four keys in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSubmitTransferResultJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSubmitTransferResult>() {
    /**
     * selectName returns the position of a matched name in this list, and those positions are the
     * case labels in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activityId", "swapId", "mfaRequestHash", "error")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "activityId")

    /**
     * Set on the first read that lacks a key and reused afterwards; volatile so other threads see
     * the stored value.
     */
    @Volatile
    private var cachedConstructor: Constructor<ApiSubmitTransferResult>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiSubmitTransferResult)"
    }


    override fun fromJson(reader: JsonReader): ApiSubmitTransferResult {
        var activityId: String? = null
        var swapId: String? = null
        var mfaRequestHash: String? = null
        var error: String? = null

        // All bits start set, and bit n is cleared when parameter n is read. A bit still set tells
        // the default constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names give -1; both the name and its value are skipped, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activityId = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    swapId = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    mfaRequestHash = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. An explicit JSON null also clears its bit.
        if (mask == -16) {
            @Suppress("UNCHECKED_CAST")
            return ApiSubmitTransferResult(
                activityId = activityId,
                swapId = swapId,
                mfaRequestHash = mfaRequestHash,
                error = error,
            )
        } else {
            val localConstructor: Constructor<ApiSubmitTransferResult> = this@ApiSubmitTransferResultJsonAdapter.cachedConstructor
                ?: ApiSubmitTransferResult::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ApiSubmitTransferResultJsonAdapter.cachedConstructor = it }
            // The final null fills the marker slot. For example, if only activityId is present the
            // mask is -2, so the other three take their defaults.
            return localConstructor.newInstance(
                activityId,
                swapId,
                mfaRequestHash,
                error,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiSubmitTransferResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityId")
        stringAdapter.toJson(writer, value_.activityId)
        writer.name("swapId")
        stringAdapter.toJson(writer, value_.swapId)
        writer.name("mfaRequestHash")
        stringAdapter.toJson(writer, value_.mfaRequestHash)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
