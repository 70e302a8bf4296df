/*
 * Converts between a JSON object and MApiLedgerAccountInfo. fromJson walks the object once, keeps
 * each known key's value in a local, skips unknown keys, and builds the data class only after
 * endObject, so the required-field checks see the whole object. toJson writes all four keys in a
 * fixed order through the same per-type adapters.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ledger.HardwareType

/**
 * Reads and writes MApiLedgerAccountInfo. byChain and hardwareType are required; an absent
 * derivationPath or walletVersion stays null.
 */
class MApiLedgerAccountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MApiLedgerAccountInfo>() {
    /**
     * Indexes 0 to 3 here are what selectName returns and what the when in fromJson branches on,
     * so this order and those branches must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("byChain", "hardwareType", "derivationPath", "walletVersion")

    private val byChainAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "byChain"
    )

    private val hardwareTypeAdapter: JsonAdapter<HardwareType> =
        moshi.adapter(HardwareType::class.java, emptySet(), "hardwareType")

    /**
     * One adapter serves both derivationPath and walletVersion, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "derivationPath")

    override fun fromJson(reader: JsonReader): MApiLedgerAccountInfo {
        var byChain: Map<String, String>? = null
        var hardwareType: HardwareType? = null
        var derivationPath: String? = null
        var walletVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null throws unexpectedNull here, while a key that never
                // appears throws missingProperty after the loop: {"byChain":null,...} fails here,
                // an object without byChain fails below. A repeated key keeps its last value.
                0 -> byChain = byChainAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("byChain", "byChain", reader)
                1 -> hardwareType = hardwareTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hardwareType", "hardwareType", reader)
                // An explicit null and an absent key both leave derivationPath null.
                2 -> derivationPath = nullableStringAdapter.fromJson(reader)
                3 -> walletVersion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a key not in options; skipping both its name and
                    // its value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MApiLedgerAccountInfo(
            byChain = byChain ?: throw Util.missingProperty("byChain", "byChain", reader),
            hardwareType = hardwareType
                ?: throw Util.missingProperty("hardwareType", "hardwareType", reader),
            derivationPath = derivationPath,
            walletVersion = walletVersion,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MApiLedgerAccountInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("byChain")
        byChainAdapter.toJson(writer, value_.byChain)
        writer.name("hardwareType")
        hardwareTypeAdapter.toJson(writer, value_.hardwareType)
        writer.name("derivationPath")
        nullableStringAdapter.toJson(writer, value_.derivationPath)
        writer.name("walletVersion")
        nullableStringAdapter.toJson(writer, value_.walletVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MApiLedgerAccountInfo)"
}
