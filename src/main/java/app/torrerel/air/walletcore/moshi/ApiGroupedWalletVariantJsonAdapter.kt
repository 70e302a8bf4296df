/*
 * Converts ApiGroupedWalletVariant to and from a JSON object with the keys index and byChain. The
 * constructor resolves one adapter per property from the given Moshi. fromJson reads the keys in
 * any order into local nullable holders and builds the object only after the whole object is
 * consumed. toJson writes both keys in a fixed order, and both properties are required and
 * non-null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiGroupedWalletVariantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiGroupedWalletVariant>() {

    private val options: JsonReader.Options
    private val indexAdapter: JsonAdapter<Int>
    private val byChainAdapter: JsonAdapter<Map<String, ApiGroupedWalletVariantEntry>>

    init {
        // The order of names here fixes the numbers selectName returns: 0 is index and 1 is
        // byChain.
        this.options = JsonReader.Options.of("index", "byChain")
        this.indexAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "index")
        // Built for a parameterized Map of String to entry, so each map value is decoded by
        // whatever adapter Moshi resolves for ApiGroupedWalletVariantEntry.
        this.byChainAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java, ApiGroupedWalletVariantEntry::class.java
            ), emptySet(), "byChain"
        )
    }

    override fun fromJson(reader: JsonReader): ApiGroupedWalletVariant {
        var indexValue: Int? = null
        var byChainValue: Map<String, ApiGroupedWalletVariantEntry>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, because nothing checks for
            // duplicates.
            when (reader.selectName(options)) {
                0 -> {
                    indexValue =
                        indexAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "index",
                                "index",
                                reader
                            )
                }

                1 -> {
                    byChainValue =
                        byChainAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "byChain",
                                "byChain",
                                reader
                            )
                }

                -1 -> {
                    // Unknown keys, for which selectName gives -1, are dropped together with their
                    // whole value, so extra fields in the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after endObject, so {"index": 2} fails with a
        // missing-property error for byChain only once the whole object has been read.
        return ApiGroupedWalletVariant(
            index = indexValue ?: throw Util.missingProperty(
                "index", "index", reader
            ),
            byChain =
            byChainValue ?: throw Util.missingProperty("byChain", "byChain", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiGroupedWalletVariant?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("index")
        indexAdapter.toJson(writer, value.index)
        writer.name("byChain")
        byChainAdapter.toJson(writer, value.byChain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiGroupedWalletVariant)"
}
