/*
 * Maps ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete to and from JSON. accountId, merchant
 * and operationChain are required: a JSON null throws while reading, and absence throws once the
 * object has ended. txId and paymentAmount are optional. Their presence is recorded in mask0,
 * which chooses between the ordinary constructor and a cached reflective one that lets the class
 * default whatever was not read. toJson writes all five names in a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayAmount
import app.torrerel.air.walletcore.moshi.WcPayMerchant
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateWalletConnectPayPaymentCompleteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete>() {
    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete>? = null
    /**
     * A name's index in this list equals its bit in mask0: txId is 3 (0x8) and paymentAmount is 4
     * (0x10).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "merchant", "operationChain", "txId", "paymentAmount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")
    private val wcPayMerchantAdapter: JsonAdapter<WcPayMerchant> = moshi.adapter(WcPayMerchant::class.java, emptySet(), "merchant")
    /**
     * Used only for txId, whose value is stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "txId")
    private val wcPayAmountAdapter: JsonAdapter<WcPayAmount> = moshi.adapter(WcPayAmount::class.java, emptySet(), "paymentAmount")
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete {
        var accountId: String? = null
        var merchant: WcPayMerchant? = null
        var operationChain: String? = null
        var txId: String? = null
        var paymentAmount: WcPayAmount? = null
        // Each bit is cleared once the optional property at that index has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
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
                    // Shares stringAdapter with accountId, and unlike txId, a JSON null is
                    // rejected here.
                    operationChain = stringAdapter.fromJson(reader)
                    if (operationChain == null) {
                        throw Util.unexpectedNull("operationChain", "operationChain", reader)
                    }
                }

                3 -> {
                    txId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    // paymentAmount is not null-checked, so an explicit JSON null is kept as null
                    // but still clears bit 4.
                    paymentAmount = wcPayAmountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with 0x8 and 0x10 (24 in total) cleared, meaning both optional names appeared.
        // Example: a payload without txId gives -1 & ~0x10 = -17, so the reflective constructor
        // runs with bit 3 still set and txId takes its default.
        if (mask0 == -25) {
            return ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete(
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                merchant = merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
                operationChain = operationChain ?: throw Util.missingProperty("operationChain", "operationChain", reader),
                txId = txId,
                paymentAmount = paymentAmount
            )
        }
        // Properties that were not read take their defaults through the synthetic constructor
        val localConstructor = constructorRef
            ?: ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete::class.java.getDeclaredConstructor(
                String::class.java, WcPayMerchant::class.java, String::class.java, String::class.java,
                WcPayAmount::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Required values are checked in declaration order before the constructor runs; mask0 and
        // the null marker are the two trailing parameters of the constructor looked up above.
        return localConstructor.newInstance(
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
            operationChain ?: throw Util.missingProperty("operationChain", "operationChain", reader),
            txId,
            paymentAmount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete?) {
        // Rejects a null value; wrapping the adapter with nullSafe() is the way to write JSON null
        // for the whole object.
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
        // txId is written even when null, through the adapter that is used for it without null
        // checks.
        writer.name("txId")
        nullableStringAdapter.toJson(writer, value.txId)
        writer.name("paymentAmount")
        wcPayAmountAdapter.toJson(writer, value.paymentAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(72).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete)").toString()
    }
}
