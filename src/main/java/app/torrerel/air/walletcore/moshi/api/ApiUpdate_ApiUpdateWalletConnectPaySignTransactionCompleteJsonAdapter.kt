package app.torrerel.air.walletcore.moshi.api

import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2

public class ApiUpdate_ApiUpdateWalletConnectPaySignTransactionCompleteJsonAdapter(moshi: g0_2)
    : r_2<ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete>() {
  public val options: l_2 = l_2.x("accountId")

  public val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "accountId")

  /**
   * accountId is required. JSON null throws as soon as it is read, a missing key throws after the
   * object closes, and unknown names are skipped.
   */
  override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete {
    var accountId: String? = null
    reader.e()
    while (reader.k()) {
      when (reader.M(options)) {
        0 -> accountId = stringAdapter.a(reader) ?: throw e_2.m("accountId",
            "accountId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.O()
          reader.P()
        }
      }
    }
    reader.i()
    return ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete(
      accountId = accountId ?: throw e_2.g("accountId", "accountId", reader),
    )
  }

  /**
   * A null value is rejected here, not written as JSON null.
   */
  override fun e(writer: z_2, value_: ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.j("accountId")
    stringAdapter.e(writer, value_.accountId)
    writer.g()
  }

  override fun toString(): String = g0.i.k(80, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete)")
}
