package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayAmount
import app.torrerel.air.walletcore.moshi.WcPayMerchant
import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import g0.ArgEncoder
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateWalletConnectPayPaymentCompleteJsonAdapter(moshi: g0_2) : r_2<ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete>() {
    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete>? = null
    private val options: l_2 = l_2.x("accountId", "merchant", "operationChain", "txId", "paymentAmount")
    private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "accountId")
    private val wcPayMerchantAdapter: r_2<WcPayMerchant> = moshi.b(WcPayMerchant::class.java, emptySet(), "merchant")
    /**
     * Kept apart from stringAdapter because txId is passed on without a null check.
     */
    private val nullableStringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "txId")
    private val wcPayAmountAdapter: r_2<WcPayAmount> = moshi.b(WcPayAmount::class.java, emptySet(), "paymentAmount")
    override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete {
        var accountId: String? = null
        var merchant: WcPayMerchant? = null
        var operationChain: String? = null
        var txId: String? = null
        var paymentAmount: WcPayAmount? = null
        // Each bit is cleared once the optional property at that index has been read
        var mask0 = -1
        reader.e()
        while (reader.k()) {
            // Only indices 3 and 4 touch mask0. The other three properties are required and
            // checked for null instead.
            when (reader.M(options)) {
                0 -> {
                    accountId = stringAdapter.a(reader)
                    if (accountId == null) {
                        throw e_2.m("accountId", "accountId", reader)
                    }
                }

                1 -> {
                    merchant = wcPayMerchantAdapter.a(reader)
                    if (merchant == null) {
                        throw e_2.m("merchant", "merchant", reader)
                    }
                }

                2 -> {
                    operationChain = stringAdapter.a(reader)
                    if (operationChain == null) {
                        throw e_2.m("operationChain", "operationChain", reader)
                    }
                }

                3 -> {
                    // Clearing bit 3 even for a null value means an explicit null txId overrides
                    // the default, while an absent one keeps it.
                    txId = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    // paymentAmount is not null-checked. A null here clears bit 4 just as a value
                    // does.
                    paymentAmount = wcPayAmountAdapter.a(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // -25 is ~0x18, with bits 3 and 4 cleared, so txId and paymentAmount were both read and no
        // default applies.
        if (mask0 == -25) {
            return ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete(
                accountId = accountId ?: throw e_2.g("accountId", "accountId", reader),
                merchant = merchant ?: throw e_2.g("merchant", "merchant", reader),
                operationChain = operationChain ?: throw e_2.g("operationChain", "operationChain", reader),
                txId = txId,
                paymentAmount = paymentAmount
            )
        }
        // Properties that were not read take their defaults through the synthetic constructor
        val localConstructor = constructorRef
            ?: ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete::class.java.getDeclaredConstructor(
                String::class.java, WcPayMerchant::class.java, String::class.java, String::class.java,
                WcPayAmount::class.java, Int::class.javaPrimitiveType, e_2.c
            ).also { constructorRef = it }
        // Argument order must match the parameter list above. A missing required value fails here
        // rather than reaching the constructor as null.
        return localConstructor.newInstance(
            accountId ?: throw e_2.g("accountId", "accountId", reader),
            merchant ?: throw e_2.g("merchant", "merchant", reader),
            operationChain ?: throw e_2.g("operationChain", "operationChain", reader),
            txId,
            paymentAmount,
            mask0,
            null
        )
    }

    override fun e(writer: z_2, value: ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("accountId")
        stringAdapter.e(writer, value.accountId)
        writer.j("merchant")
        wcPayMerchantAdapter.e(writer, value.merchant)
        writer.j("operationChain")
        stringAdapter.e(writer, value.operationChain)
        writer.j("txId")
        nullableStringAdapter.e(writer, value.txId)
        writer.j("paymentAmount")
        wcPayAmountAdapter.e(writer, value.paymentAmount)
        writer.g()
    }

    override fun toString(): String {
        return ArgEncoder.buildString(72, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete)")
    }
}
