/*
 * Converts the JSON object for an imported wallet response to and from MImportedWalletResponse,
 * where both accountId and byChain are required. fromJson reads the keys in any order into local
 * nullable slots and builds the object only when both were seen. toJson writes the two keys in a
 * fixed order with the same child adapters.
 */
package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.models.MAccount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MImportedWalletResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MImportedWalletResponse>() {

    /**
     * The indices of these names (0 and 1) select the branches in fromJson, so their order must
     * match those branches.
     */
    private val options = JsonReader.Options.of("accountId", "byChain")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accountId")
    private val byChainAdapter = moshi.adapter<Map<String, MAccount.AccountChain>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            MAccount.AccountChain::class.java,
        ),
        emptySet(),
        "byChain",
    )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): MImportedWalletResponse {
        var accountId: String? = null
        var byChain: Map<String, MAccount.AccountChain>? = null

        reader.beginObject()

        // Unknown keys are skipped, and a repeated key overwrites the earlier value. A JSON null
        // for either key fails at once, while an absent key fails only after endObject.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                1 -> byChain = byChainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byChain", "byChain", reader)
            }
        }
        reader.endObject()

        return MImportedWalletResponse(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            byChain = byChain ?: throw Util.missingProperty("byChain", "byChain", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MImportedWalletResponse?) {
        // A null value is rejected here; wrapping the adapter with nullSafe writes a JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)

        writer.name("byChain")
        @Suppress("UNCHECKED_CAST")
        byChainAdapter.toJson(writer, value.byChain as Map<String, MAccount.AccountChain>)

        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length of the result: 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MImportedWalletResponse").append(')')
    }
}
