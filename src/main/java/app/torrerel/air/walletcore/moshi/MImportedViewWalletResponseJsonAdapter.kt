/*
 * Converts MImportedViewWalletResponse to and from JSON with Moshi. No constructor parameter has a
 * default, so fromJson needs no bit mask or reflective constructor. It gathers the three fields,
 * checks the required ones and calls the constructor directly, and toJson writes the same three
 * keys.
 */
package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.models.MAccount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MImportedViewWalletResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MImportedViewWalletResponse>() {
    /**
     * Positions 0, 1 and 2 are the case indices in fromJson, so reordering these names requires
     * reordering the cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "title", "byChain")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Built from a parameterized Map<String, MAccount.AccountChain> type so that each map value is
     * decoded as an AccountChain, not as a generic map.
     */
    private val byChainAdapter: JsonAdapter<Map<String, MAccount.AccountChain>> = moshi.adapter(Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        MAccount.AccountChain::class.java),
        emptySet(),
        "byChain",
    )
    override fun toString(): String {
        return "GeneratedJsonAdapter(MImportedViewWalletResponse)"
    }
    /**
     * An explicit null for accountId or byChain throws unexpectedNull, and an absent key throws
     * missingProperty. title stays null when absent or null, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): MImportedViewWalletResponse {
        var accountId: String? = null
        var title: String? = null
        var byChain: Map<String, MAccount.AccountChain>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountId = stringAdapter.fromJson(reader)
                    if (accountId == null) {
                        throw unexpectedNull(
                            "accountId",
                            "accountId",
                            reader
                        )
                    }
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    byChain = byChainAdapter.fromJson(reader)
                    if (byChain == null) {
                        throw unexpectedNull(
                            "byChain",
                            "byChain",
                            reader
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MImportedViewWalletResponse(
            accountId = accountId ?: throw missingProperty("accountId", "accountId", reader),
            title = title,
            byChain = byChain ?: throw missingProperty("byChain", "byChain", reader),
        )
    }

    /**
     * Writes all three keys. A null value_ is rejected, so nullSafe() is the way to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: MImportedViewWalletResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("byChain")
        byChainAdapter.toJson(writer, value_.byChain)
        writer.endObject()
    }
}
