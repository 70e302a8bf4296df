/*
 * Converts ApiGroupedWalletVariantEntry to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object once and sends each matched key's value to one of three child
 * adapters, which are looked up from the Moshi instance when this adapter is built. Values wait in
 * nullable locals until the object ends, so an explicit null and a missing key fail with different
 * errors.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigInteger

/**
 * Reads and writes ApiGroupedWalletVariantEntry; all three properties are required.
 */
class ApiGroupedWalletVariantEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGroupedWalletVariantEntry>() {
    /**
     * The order fixes the indexes selectName returns: 0 is wallet, 1 is balancesBySlug and 2 is
     * hasDerivation. Reordering it without changing the when branches would send values to the
     * wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wallet", "balancesBySlug", "hasDerivation")

    private val walletAdapter: JsonAdapter<ApiValteTec> = moshi.adapter(ApiValteTec::class.java, emptySet(), "wallet")

    /**
     * Asked for as Map<String, BigInteger>, so each balance is read as a BigInteger instead of a
     * double.
     */
    private val balancesAdapter: JsonAdapter<Map<String, BigInteger>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, BigInteger::class.java),
        emptySet(), "balancesBySlug"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasDerivation")

    override fun fromJson(reader: JsonReader): ApiGroupedWalletVariantEntry {
        var wallet: ApiValteTec? = null
        var balancesBySlug: Map<String, BigInteger>? = null
        var hasDerivation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. -1 means the name is not in options,
            // so both the name and its value are skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                0 -> wallet = walletAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallet", "wallet", reader)
                1 -> balancesBySlug = balancesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balancesBySlug", "balancesBySlug", reader)
                2 -> hasDerivation = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasDerivation", "hasDerivation", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, which missingProperty
        // reports. A present null was already rejected inside the loop.
        return ApiGroupedWalletVariantEntry(
            wallet = wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
            balancesBySlug = balancesBySlug
                ?: throw Util.missingProperty("balancesBySlug", "balancesBySlug", reader),
            hasDerivation = hasDerivation
                ?: throw Util.missingProperty("hasDerivation", "hasDerivation", reader),
        )
    }

    /**
     * All three keys are always written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: ApiGroupedWalletVariantEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallet")
        walletAdapter.toJson(writer, value_.wallet)
        writer.name("balancesBySlug")
        balancesAdapter.toJson(writer, value_.balancesBySlug)
        writer.name("hasDerivation")
        booleanAdapter.toJson(writer, value_.hasDerivation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiGroupedWalletVariantEntry)"
}
