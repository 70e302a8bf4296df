/*
 * Converts ApiAddValteTecResult to and from a JSON object with the keys address, accountId and
 * byChain. fromJson tracks only the two defaulted parameters in a bitmask. It uses the direct
 * constructor when both were present, and otherwise the defaults constructor, which it looks up
 * once and caches. toJson writes all three keys in a fixed order.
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

class ApiAddValteTecResultJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ApiAddValteTecResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "accountId", "byChain")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * Builds the Map<String, MAccount.AccountChain> type so each map value is parsed by Moshi's
     * adapter for MAccount.AccountChain.
     */
    private val byChainAdapter: JsonAdapter<Map<String, MAccount.AccountChain>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    MAccount.AccountChain::class.java), emptySet(), "byChain")

    @Volatile
    private var cachedConstructor: Constructor<ApiAddValteTecResult>? = null

    override fun fromJson(reader: JsonReader): ApiAddValteTecResult {
        var result0: String? = null
        var result1: String? = null
        var result2: Map<String, MAccount.AccountChain>? = null
        // Bit 1 stands for accountId and bit 2 for byChain; a bit left set means that parameter
        // takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // address has no default, so it clears no mask bit; when absent it stays null and
                // is passed as null rather than rejected.
                0 -> {
                    // address
                    result0 = stringAdapter.fromJson(reader)
                }
                1 -> {
                    // accountId
                    result1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // byChain
                    result2 = byChainAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both defaulted keys present clear 0x2 and 0x4, giving 0xfffffff9. Example: reading only
        // address and byChain leaves 0xfffffffb, so bit 1 stays set and accountId takes its
        // default of null.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiAddValteTecResult(
                    address = result0,
                    accountId = result1,
                    byChain = result2
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiAddValteTecResult> = this.cachedConstructor
                    ?: ApiAddValteTecResult::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Map::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // Bit 0 is never cleared, which has no effect because address has no default to apply.
            return localConstructor.newInstance(
                    result0,
                    result1,
                    result2,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiAddValteTecResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values, such as an absent accountId, are still named here; the writer's
        // serializeNulls setting decides whether they are emitted.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("byChain")
        byChainAdapter.toJson(writer, value.byChain)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiAddValteTecResult").append(')')
    }
}
