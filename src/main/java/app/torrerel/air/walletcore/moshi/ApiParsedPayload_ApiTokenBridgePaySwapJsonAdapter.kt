/*
 * Reads and writes ApiTokenBridgePaySwap as a JSON object holding a BigInteger queryId and a
 * String swapId, and both keys are required. fromJson fills two nullable locals while it walks the
 * object, skips any key it does not know, and checks that both were set only when it builds the
 * result. toJson emits queryId and then swapId through the two adapters that are resolved once
 * from Moshi at construction.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigInteger

class ApiParsedPayload_ApiTokenBridgePaySwapJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiParsedPayload.ApiTokenBridgePaySwap>() {
    /**
     * The index order here, 0 for queryId and 1 for swapId, must match the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryId", "swapId")

    private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "queryId")

    /**
     * swapId is kept as raw text; its content is not checked here.
     */
    private val swapIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "swapId")

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiTokenBridgePaySwap {
        var queryId: BigInteger? = null
        var swapId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId", reader)
                }
                1 -> {
                    // JSON null is rejected for swapId, so a present-but-null value and an absent
                    // key raise different errors.
                    swapId = swapIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("swapId", "swapId", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned, so unrelated
                    // keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiParsedPayload.ApiTokenBridgePaySwap(
            queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
            swapId = swapId ?: throw Util.missingProperty("swapId", "swapId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiTokenBridgePaySwap?) {
        // Passing a null payload is a caller error; nullable output needs the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryId")
        queryIdAdapter.toJson(writer, value.queryId)
        writer.name("swapId")
        swapIdAdapter.toJson(writer, value.swapId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiParsedPayload.ApiTokenBridgePaySwap)"
}
