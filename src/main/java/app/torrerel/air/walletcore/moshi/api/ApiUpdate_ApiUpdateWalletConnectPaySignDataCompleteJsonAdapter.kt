package app.torrerel.air.walletcore.moshi.api

import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import g0.ArgEncoder

/**
 * accountId is the only property and is required, so there is no mask or reflective constructor
 * path.
 */
class ApiUpdate_ApiUpdateWalletConnectPaySignDataCompleteJsonAdapter(moshi: g0_2) : r_2<ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete>() {
    private val options: l_2 = l_2.x("accountId")
    private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "accountId")
    override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete {
        var accountId: String? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    accountId = stringAdapter.a(reader)
                    // An explicit null fails while reading, while an absent key fails after the
                    // object closes.
                    if (accountId == null) {
                        throw e_2.m("accountId", "accountId", reader)
                    }
                }

                -1 -> {
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        return ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete(
            accountId = accountId ?: throw e_2.g("accountId", "accountId", reader)
        )
    }

    override fun e(writer: z_2, value: ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("accountId")
        stringAdapter.e(writer, value.accountId)
        writer.g()
    }

    override fun toString(): String {
        return ArgEncoder.buildString(73, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete)")
    }
}
