/*
 * Converts ApiSubmitTransfersResult to and from JSON with an activityIds list of strings and an
 * mfaRequestHash string. Reading clears a mask bit for each key it finds. When both keys appear it
 * calls the constructor positionally; otherwise a cached synthetic default-argument constructor
 * fills in the missing ones. Writing always emits both keys in this order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSubmitTransfersResultJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSubmitTransfersResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activityIds", "mfaRequestHash")

    /**
     * Requested with a parameterized List<String> type, so the list elements are read and written
     * as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "activityIds")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mfaRequestHash")

    @Volatile
    private var cachedConstructor: Constructor<ApiSubmitTransfersResult>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiSubmitTransfersResult)"
    }


    override fun fromJson(reader: JsonReader): ApiSubmitTransfersResult {
        var activityIds: List<String>? = null
        var mfaRequestHash: String? = null

        // Bit 0 tracks activityIds and bit 1 tracks mfaRequestHash. A bit still set when the
        // object ends marks a key that was absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activityIds = listOfStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    mfaRequestHash = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. For example, a body with only activityIds leaves the
        // mask at -2 and takes the reflective path.
        if (mask == -4) {
            return ApiSubmitTransfersResult(
                activityIds,
                mfaRequestHash
            )
        }

        // Looked up once by the parameter types plus the Int mask and the marker class, then kept
        // in cachedConstructor for later reads.
        val localConstructor: Constructor<ApiSubmitTransfersResult> = cachedConstructor
            ?: ApiSubmitTransfersResult::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // null goes in the marker slot; any bits still set in mask make the constructor use those
        // defaults.
        return localConstructor.newInstance(
            activityIds,
            mfaRequestHash,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiSubmitTransfersResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityIds")
        listOfStringAdapter.toJson(writer, value_.activityIds)
        writer.name("mfaRequestHash")
        stringAdapter.toJson(writer, value_.mfaRequestHash)
        writer.endObject()
    }
}
