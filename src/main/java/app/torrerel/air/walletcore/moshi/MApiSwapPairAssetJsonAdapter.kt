/*
 * Converts MApiSwapPairAsset to and from a JSON object with Moshi. fromJson reads keys in any
 * order into locals, skips unknown ones, then requires symbol and slug and builds the object
 * directly. contract and isReverseProhibited end up null whether their keys were absent or held
 * JSON null, so no defaults mask or reflective constructor is needed. toJson writes all four keys
 * in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MApiSwapPairAssetJsonAdapter(moshi: Moshi) : JsonAdapter<MApiSwapPairAsset>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "symbol",
        "slug",
        "contract",
        "isReverseProhibited"
    )

    /**
     * Shared by symbol and slug; the trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "symbol"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "contract"
    )

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean, so a JSON null can be read and
     * written for isReverseProhibited.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isReverseProhibited"
    )

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(MApiSwapPairAsset)") }

    override fun fromJson(reader: JsonReader): MApiSwapPairAsset {
        reader.beginObject()

        var symbol: String? = null
        var slug: String? = null
        var contract: String? = null
        var isReverseProhibited: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so it is skipped
                    // together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once, before the rest of the object is read.
                    symbol = stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw Util.unexpectedNull("symbol", "symbol", reader)
                    }
                }
                1 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }
                }
                // An absent key and an explicit null both leave contract null, and that is the
                // value the constructor receives. The same holds for isReverseProhibited.
                2 -> contract = nullableStringAdapter.fromJson(reader)
                3 -> isReverseProhibited = booleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Reached when a required key never appeared, since a key that held null was already
        // rejected inside the loop.
        if (symbol == null) {
            throw Util.missingProperty("symbol", "symbol", reader)
        }
        if (slug == null) {
            throw Util.missingProperty("slug", "slug", reader)
        }

        return MApiSwapPairAsset(
            symbol = symbol,
            slug = slug,
            contract = contract,
            isReverseProhibited = isReverseProhibited
        )
    }

    override fun toJson(writer: JsonWriter, value: MApiSwapPairAsset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)

        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)

        writer.name("contract")
        nullableStringAdapter.toJson(writer, value.contract)

        writer.name("isReverseProhibited")
        // A null isReverseProhibited is written as JSON null, subject to the writer's
        // serializeNulls setting.
        booleanAdapter.toJson(writer, value.isReverseProhibited)

        writer.endObject()
    }
}
