/*
 * Converts between a JSON object and ApiUpdate.ApiUpdateWalletConnectPaySignTransaction. The
 * merchant, payment info and payment option go through Moshi adapters for their own types, and the
 * three string fields share one String adapter. The payload is carried as raw JSON text parsed
 * into an org.json JSONObject. fromJson requires promiseId, accountId, merchant, operationChain
 * and payload, rejecting both a JSON null and an absent key for them, while paymentInfo and
 * paymentOption may be null or missing. toJson writes all seven names in the options order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayMerchant
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.json.JSONObject

/**
 * Reads and writes ApiUpdateWalletConnectPaySignTransaction. The transaction to sign is kept as
 * the JSON object the SDK sent.
 */
class ApiUpdate_ApiUpdateWalletConnectPaySignTransactionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPaySignTransaction>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "promiseId", "accountId", "merchant", "operationChain", "payload", "paymentInfo", "paymentOption"
    )

    /**
     * One adapter serves promiseId, accountId and operationChain.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promiseId")

    private val merchantAdapter: JsonAdapter<WcPayMerchant> =
        moshi.adapter(WcPayMerchant::class.java, emptySet(), "merchant")

    /**
     * Typed as nullable because paymentInfo and paymentOption accept a JSON null; their results
     * are stored without a check.
     */
    private val paymentInfoAdapter: JsonAdapter<WcPayPaymentInfo?> =
        moshi.adapter(WcPayPaymentInfo::class.java, emptySet(), "paymentInfo")

    private val paymentOptionAdapter: JsonAdapter<WcPayPaymentOption?> =
        moshi.adapter(WcPayPaymentOption::class.java, emptySet(), "paymentOption")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPaySignTransaction {
        var promiseId: String? = null
        var accountId: String? = null
        var merchant: WcPayMerchant? = null
        var operationChain: String? = null
        var payload: JSONObject? = null
        var paymentInfo: WcPayPaymentInfo? = null
        var paymentOption: WcPayPaymentOption? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> promiseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promiseId", "promiseId", reader)
                1 -> accountId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                2 -> merchant = merchantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("merchant", "merchant", reader)
                3 -> operationChain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operationChain", "operationChain", reader)
                4 -> {
                    // The null check comes first because nextSource would hand back the text null,
                    // which JSONObject cannot parse as an object.
                    if (reader.peek() == JsonReader.Token.NULL) throw Util.unexpectedNull("payload", "payload", reader)
                    // nextSource streams the whole value, however deeply nested, as JSON text, and
                    // use closes it so the reader can move on. JSONObject throws JSONException if
                    // the value is not an object, e.g. an array.
                    payload = JSONObject(reader.nextSource().use { it.readUtf8() })
                }
                5 -> paymentInfo = paymentInfoAdapter.fromJson(reader)
                6 -> paymentOption = paymentOptionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so with several absent the error names
        // the first, e.g. promiseId.
        return ApiUpdate.ApiUpdateWalletConnectPaySignTransaction(
            promiseId = promiseId ?: throw Util.missingProperty("promiseId", "promiseId", reader),
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            merchant = merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
            operationChain = operationChain
                ?: throw Util.missingProperty("operationChain", "operationChain", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
            paymentInfo = paymentInfo,
            paymentOption = paymentOption,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletConnectPaySignTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promiseId")
        stringAdapter.toJson(writer, value_.promiseId)
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("merchant")
        merchantAdapter.toJson(writer, value_.merchant)
        writer.name("operationChain")
        stringAdapter.toJson(writer, value_.operationChain)
        writer.name("payload")
        // The payload is written as raw JSON through valueSink, so it appears as a nested object,
        // not as a quoted string; closing the sink lets the writer continue with the next name.
        writer.valueSink().use { it.writeUtf8(value_.payload.toString()) }
        writer.name("paymentInfo")
        paymentInfoAdapter.toJson(writer, value_.paymentInfo)
        writer.name("paymentOption")
        paymentOptionAdapter.toJson(writer, value_.paymentOption)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPaySignTransaction)"
}
