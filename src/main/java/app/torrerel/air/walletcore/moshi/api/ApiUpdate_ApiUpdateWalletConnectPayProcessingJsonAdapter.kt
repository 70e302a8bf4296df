/*
 * Maps ApiUpdate.ApiUpdateWalletConnectPayProcessing to and from a JSON object with three required
 * properties. None of them has a default, so no bit mask or reflective constructor is involved.
 * fromJson fills three locals, throws on a JSON null while reading and on a missing property after
 * the object ends, and then calls the constructor directly. toJson writes the same three names in
 * a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayMerchant
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiUpdate_ApiUpdateWalletConnectPayProcessingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayProcessing>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "merchant", "operationChain")
    /**
     * Shared by accountId and operationChain.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")
    private val wcPayMerchantAdapter: JsonAdapter<WcPayMerchant> = moshi.adapter(WcPayMerchant::class.java, emptySet(), "merchant")
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayProcessing {
        var accountId: String? = null
        var merchant: WcPayMerchant? = null
        var operationChain: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names may arrive in any order, and a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    accountId = stringAdapter.fromJson(reader)
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }

                1 -> {
                    merchant = wcPayMerchantAdapter.fromJson(reader)
                    if (merchant == null) {
                        throw Util.unexpectedNull("merchant", "merchant", reader)
                    }
                }

                2 -> {
                    operationChain = stringAdapter.fromJson(reader)
                    if (operationChain == null) {
                        throw Util.unexpectedNull("operationChain", "operationChain", reader)
                    }
                }

                -1 -> {
                    // The name is skipped first, then its value, because selectName left the
                    // unknown name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so if both accountId and merchant are absent, the error
        // names accountId.
        return ApiUpdate.ApiUpdateWalletConnectPayProcessing(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            merchant = merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
            operationChain = operationChain ?: throw Util.missingProperty("operationChain", "operationChain", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiUpdate.ApiUpdateWalletConnectPayProcessing?) {
        // A null value throws; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("merchant")
        wcPayMerchantAdapter.toJson(writer, value.merchant)
        writer.name("operationChain")
        stringAdapter.toJson(writer, value.operationChain)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 67 matches the label's length.
        return StringBuilder(67).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayProcessing)").toString()
    }
}
