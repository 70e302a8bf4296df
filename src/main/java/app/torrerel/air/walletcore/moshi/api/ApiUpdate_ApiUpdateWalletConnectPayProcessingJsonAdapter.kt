package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayMerchant
import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import g0.ArgEncoder

/**
 * With no optional properties this adapter keeps no mask and no cached constructor, and every
 * instance comes from the primary constructor.
 */
class ApiUpdate_ApiUpdateWalletConnectPayProcessingJsonAdapter(moshi: g0_2) : r_2<ApiUpdate.ApiUpdateWalletConnectPayProcessing>() {
    private val options: l_2 = l_2.x("accountId", "merchant", "operationChain")
    private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "accountId")
    private val wcPayMerchantAdapter: r_2<WcPayMerchant> = moshi.b(WcPayMerchant::class.java, emptySet(), "merchant")
    override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletConnectPayProcessing {
        var accountId: String? = null
        var merchant: WcPayMerchant? = null
        var operationChain: String? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    accountId = stringAdapter.a(reader)
                    // An explicit null fails while reading, before any later keys are seen.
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

                -1 -> {
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // A key absent from the object fails here, only after the whole object has been consumed.
        return ApiUpdate.ApiUpdateWalletConnectPayProcessing(
            accountId = accountId ?: throw e_2.g("accountId", "accountId", reader),
            merchant = merchant ?: throw e_2.g("merchant", "merchant", reader),
            operationChain = operationChain ?: throw e_2.g("operationChain", "operationChain", reader)
        )
    }

    override fun e(writer: z_2, value: ApiUpdate.ApiUpdateWalletConnectPayProcessing?) {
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
        writer.g()
    }

    override fun toString(): String {
        return ArgEncoder.buildString(67, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayProcessing)")
    }
}
