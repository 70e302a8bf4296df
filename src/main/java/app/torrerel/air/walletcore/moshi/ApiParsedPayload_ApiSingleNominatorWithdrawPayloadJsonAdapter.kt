/*
 * Maps ApiSingleNominatorWithdrawPayload to and from a JSON object with two required BigInteger
 * keys, queryId and amount. fromJson collects each key, in any order, into a local nullable slot
 * and builds the payload only after the object has been fully consumed. toJson always writes both
 * keys in the same fixed order, using one BigInteger adapter taken from the supplied Moshi
 * instance for both fields.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigInteger

class ApiParsedPayload_ApiSingleNominatorWithdrawPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiParsedPayload.ApiSingleNominatorWithdrawPayload>() {
    /**
     * selectName returns the position of the key in this list, so 0 means queryId and 1 means
     * amount; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryId", "amount")

    /**
     * Serves both queryId and amount, since both fields are BigInteger.
     */
    private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "queryId")

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiSingleNominatorWithdrawPayload {
        var queryId: BigInteger? = null
        var amount: BigInteger? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once with unexpectedNull, while a key
                    // that never appears fails only after endObject with missingProperty; a
                    // repeated key overwrites the earlier value.
                    queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId", reader)
                }
                1 -> {
                    amount = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                -1 -> {
                    // Both the unknown name and its whole value must be consumed so the reader
                    // stays positioned on the next key; extra fields are therefore ignored instead
                    // of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiParsedPayload.ApiSingleNominatorWithdrawPayload(
            queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiSingleNominatorWithdrawPayload?) {
        if (value == null) {
            // Only a non-null payload can be written; the message directs callers to nullSafe()
            // when nulls must be emitted.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryId")
        queryIdAdapter.toJson(writer, value.queryId)
        writer.name("amount")
        queryIdAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiParsedPayload.ApiSingleNominatorWithdrawPayload)"
}
