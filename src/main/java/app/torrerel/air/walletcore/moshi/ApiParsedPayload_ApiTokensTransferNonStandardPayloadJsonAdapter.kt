/*
 * Maps ApiTokensTransferNonStandardPayload to and from a JSON object with four required keys:
 * queryId and amount as BigInteger, and destination and slug as String. fromJson accepts the keys
 * in any order, ignores unknown ones, and builds the payload only once the object ends, raising
 * missingProperty for any absent key. Only two adapters are used, one for each value type, and
 * each is shared by two fields. toJson writes the four keys in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigInteger

class ApiParsedPayload_ApiTokensTransferNonStandardPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiParsedPayload.ApiTokensTransferNonStandardPayload>() {
    /**
     * The when in fromJson depends on these positions: 0 queryId, 1 amount, 2 destination, 3 slug.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryId", "amount", "destination", "slug")

    /**
     * Decodes and encodes both queryId and amount.
     */
    private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "queryId")

    /**
     * Handles both destination and slug; neither string is validated or normalised here.
     */
    private val destinationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "destination")

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiTokensTransferNonStandardPayload {
        var queryId: BigInteger? = null
        var amount: BigInteger? = null
        var destination: String? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId", reader)
                }
                1 -> {
                    amount = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                2 -> {
                    // A null destination is rejected on the spot, which is a different error from
                    // the key being missing.
                    destination = destinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
                }
                3 -> {
                    // slug reuses the destination adapter and follows the same null rule.
                    slug = destinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                }
                -1 -> {
                    // Consuming both the name and the value of an unrecognised key keeps the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each Elvis check turns a key that never appeared into a missingProperty error that names
        // that key.
        return ApiParsedPayload.ApiTokensTransferNonStandardPayload(
            queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiParsedPayload.ApiTokensTransferNonStandardPayload?,
    ) {
        // Null payloads are refused; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryId")
        queryIdAdapter.toJson(writer, value.queryId)
        writer.name("amount")
        queryIdAdapter.toJson(writer, value.amount)
        writer.name("destination")
        destinationAdapter.toJson(writer, value.destination)
        writer.name("slug")
        destinationAdapter.toJson(writer, value.slug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiParsedPayload.ApiTokensTransferNonStandardPayload)"
}
