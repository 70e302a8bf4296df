/*
 * Converts ApiDappRequestedChain to and from a JSON object with the required string keys chain and
 * network. Both keys share one String adapter. fromJson rejects an explicit null as soon as it
 * reads it, but rejects a missing key only after the whole object is consumed. toJson always
 * writes both keys in that order.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDappRequestedChainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDappRequestedChain>() {
    /**
     * The order here defines selectName's indexes: 0 is chain and 1 is network, so any reordering
     * must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chain", "network")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "chain"
        )

    override fun fromJson(reader: JsonReader): ApiDappRequestedChain {
        var chain: String? = null
        var network: String? = null
        reader.beginObject()
        while (reader.hasNext()) 
        when (reader.selectName(options)) {
            0 -> {
                chain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain", "chain", reader)
            }
            1 -> {
                network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network", "network", reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // For {"chain":"ton"} the loop ends with network still null, so the network check throws
        // missingProperty; a repeated key keeps its last value.
        return ApiDappRequestedChain(
            chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
            network = network ?: throw Util.missingProperty("network", "network", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiDappRequestedChain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chain")

        stringAdapter.toJson(writer, value.chain)
        writer.name("network")

        stringAdapter.toJson(writer, value.network)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(ApiDappRequestedChain)").toString()
    }
}
