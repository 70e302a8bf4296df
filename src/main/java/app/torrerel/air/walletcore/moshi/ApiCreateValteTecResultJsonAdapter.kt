/*
 * Converts ApiCreateValteTecResult to and from a JSON object. isNew and accountId are required and
 * non-null, while address and byChain have defaults that fromJson tracks in a bitmask. After the
 * object is read, the two required values are checked in whichever constructor path the mask
 * selects. The reflective path caches its constructor for later calls, and toJson writes all four
 * keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.models.MAccount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ApiCreateValteTecResultJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ApiCreateValteTecResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isNew", "accountId", "address", "byChain")

    /**
     * javaPrimitiveType asks Moshi for the primitive boolean adapter, matching the non-null isNew
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNew")

    private val accountIdAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accountId")

    private val addressAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "address")

    private val byChainAdapter: JsonAdapter<Map<String, MAccount.AccountChain>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    MAccount.AccountChain::class.java), emptySet(), "byChain")

    @Volatile
    private var cachedConstructor: Constructor<ApiCreateValteTecResult>? = null

    override fun fromJson(reader: JsonReader): ApiCreateValteTecResult {
        var result0: Boolean? = null
        var result1: String? = null
        var result2: String? = null
        var result3: Map<String, MAccount.AccountChain>? = null
        // Only bit 2 (address) and bit 3 (byChain) are ever cleared; bits 0 and 1 stay set because
        // isNew and accountId have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either required key is rejected here instead of being stored, so
                // result0 and result1 can stay null only when their key is absent.
                0 -> {
                    // isNew
                    result0 = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isNew", "isNew", reader)
                }
                1 -> {
                    // accountId
                    result1 = accountIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("accountId", "accountId", reader)
                }
                2 -> {
                    // address
                    result2 = addressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // byChain
                    result3 = byChainAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional keys present clear 0x4 and 0x8, giving 0xfffffff3. Example: JSON with only
        // isNew, accountId and address leaves 0xfffffff7, so byChain falls back to null through
        // the reflective path. Absent required keys are reported in either branch, only after the
        // whole object has been read.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiCreateValteTecResult(
                    isNew = result0 ?: throw Util.missingProperty("isNew", "isNew", reader),
                    accountId = result1 ?: throw Util.missingProperty("accountId", "accountId",
                            reader),
                    address = result2,
                    byChain = result3
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiCreateValteTecResult> = this.cachedConstructor
                    ?: ApiCreateValteTecResult::class.java.getDeclaredConstructor(
                            Boolean::class.java,
                            String::class.java,
                            String::class.java,
                            Map::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // Required values are checked before the call, so this path fails the same way as the
            // direct one. Boolean::class.java in the lookup above is primitive boolean, which
            // matches the non-null isNew parameter.
            return localConstructor.newInstance(
                    result0 ?: throw Util.missingProperty("isNew", "isNew", reader),
                    result1 ?: throw Util.missingProperty("accountId", "accountId", reader),
                    result2,
                    result3,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiCreateValteTecResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in constructor order; address and byChain may carry null, and
        // the writer's serializeNulls setting decides whether such values are emitted.
        writer.beginObject()
        writer.name("isNew")
        booleanAdapter.toJson(writer, value.isNew)
        writer.name("accountId")
        accountIdAdapter.toJson(writer, value.accountId)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("byChain")
        byChainAdapter.toJson(writer, value.byChain)
        writer.endObject()
    }

    /**
     * 46 is only an initial capacity for the builder; the text grows as needed.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiCreateValteTecResult").append(')')
    }
}
