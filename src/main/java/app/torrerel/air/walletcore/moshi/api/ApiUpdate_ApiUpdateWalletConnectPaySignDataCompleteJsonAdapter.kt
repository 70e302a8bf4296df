/*
 * Maps ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete to and from a JSON object holding a
 * single required accountId string, skipping any other names when reading.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiUpdate_ApiUpdateWalletConnectPaySignDataCompleteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")
    /**
     * An empty object {} reaches the end with accountId still null and throws a missing-property
     * error; a JSON null for accountId throws earlier, inside the loop.
     */
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete {
        var accountId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountId = stringAdapter.fromJson(reader)
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
        )
    }

    /**
     * Null is refused rather than written, so the output is always an object with exactly one
     * accountId name.
     */
    override fun toJson(writer: JsonWriter, value: ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.endObject()
    }

    override fun toString(): String {
        // 73 is the label's exact length.
        return StringBuilder(73).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete)").toString()
    }
}
