package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayMerchant
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption
import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import java.lang.reflect.Constructor
import pb.i0_2

public class ApiUpdate_ApiUpdateWalletConnectPaySignDataJsonAdapter(moshi: g0_2) : r_2<ApiUpdate.ApiUpdateWalletConnectPaySignData>() {
  /**
   * Caches the reflective constructor lookup. If two threads race, each just repeats the lookup
   * and stores an equal result.
   */
  @Volatile
  public var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPaySignData>? = null

  /**
   * The order of these names fixes the indices matched in a(). Reordering them would route values
   * to the wrong properties.
   */
  public val options: l_2 = l_2.x("promiseId", "accountId",
      "merchant", "operationChain", "payloadToSign", "paymentInfo", "paymentOption")

  /**
   * This one adapter serves promiseId, accountId and operationChain.
   */
  public val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "promiseId")

  public val merchantAdapter: r_2<WcPayMerchant> = moshi.b(WcPayMerchant::class.java, emptySet(), "merchant")

  public val payloadToSignAdapter: r_2<i0_2> = moshi.b(i0_2::class.java, emptySet(), "payloadToSign")

  public val paymentInfoAdapter: r_2<WcPayPaymentInfo> = moshi.b(WcPayPaymentInfo::class.java, emptySet(), "paymentInfo")

  public val paymentOptionAdapter: r_2<WcPayPaymentOption> = moshi.b(WcPayPaymentOption::class.java, emptySet(), "paymentOption")

  override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletConnectPaySignData {
    // Bits stay set for optional properties that were absent from the JSON.
    var mask0 = -1
    var promiseId: String? = null
    var accountId: String? = null
    var merchant: WcPayMerchant? = null
    var operationChain: String? = null
    var payloadToSign: i0_2? = null
    var paymentInfo: WcPayPaymentInfo? = null
    var paymentOption: WcPayPaymentOption? = null
    reader.e()
    while (reader.k()) {
      when (reader.M(options)) {
        // A required property given as JSON null fails here. One missing entirely fails only after
        // the object is read.
        0 -> promiseId = stringAdapter.a(reader) ?: throw e_2.m("promiseId",
            "promiseId", reader)

        1 -> accountId = stringAdapter.a(reader) ?: throw e_2.m("accountId",
            "accountId", reader)

        2 -> merchant = merchantAdapter.a(reader) ?: throw e_2.m("merchant",
            "merchant", reader)

        3 -> operationChain = stringAdapter.a(reader) ?:
            throw e_2.m("operationChain", "operationChain", reader)

        4 -> payloadToSign = payloadToSignAdapter.a(reader) ?:
            throw e_2.m("payloadToSign", "payloadToSign", reader)

        // No null check here. An explicit null still clears bit 5, so it replaces the default
        // instead of using it.
        5 -> {
          paymentInfo = paymentInfoAdapter.a(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> {
          paymentOption = paymentOptionAdapter.a(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.O()
          reader.P()
        }
      }
    }
    reader.i()
    // -97 is -1 with bits 5 and 6 cleared (-1 & ~32 & ~64), so this branch runs only when both
    // paymentInfo and paymentOption appeared in the JSON, even as null.
    if (mask0 == -97) {
      // Both optional properties were present, so the primary constructor can be used.
      return ApiUpdate.ApiUpdateWalletConnectPaySignData(
        promiseId = promiseId ?: throw e_2.g("promiseId", "promiseId", reader),
        accountId = accountId ?: throw e_2.g("accountId", "accountId", reader),
        merchant = merchant ?: throw e_2.g("merchant", "merchant", reader),
        operationChain = operationChain ?: throw e_2.g("operationChain",
            "operationChain", reader),
        payloadToSign = payloadToSign ?: throw e_2.g("payloadToSign", "payloadToSign",
            reader),
        paymentInfo = paymentInfo,
        paymentOption = paymentOption,
      )
    }
    // Use the synthetic defaults constructor so absent optional properties get their default values.
    val localConstructor: Constructor<ApiUpdate.ApiUpdateWalletConnectPaySignData> =
        this.constructorRef ?: ApiUpdate.ApiUpdateWalletConnectPaySignData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, WcPayMerchant::class.java, String::class.java,
          i0_2::class.java, WcPayPaymentInfo::class.java, WcPayPaymentOption::class.java,
          Int::class.javaPrimitiveType, e_2.c).also { this.constructorRef = it }
    // mask0 tells the defaults constructor which parameters to fill from defaults. Set bits 5 or 6
    // mark absent properties. The trailing null fills the last, unused parameter.
    return localConstructor.newInstance(
      promiseId ?: throw e_2.g("promiseId", "promiseId", reader),
      accountId ?: throw e_2.g("accountId", "accountId", reader),
      merchant ?: throw e_2.g("merchant", "merchant", reader),
      operationChain ?: throw e_2.g("operationChain", "operationChain", reader),
      payloadToSign ?: throw e_2.g("payloadToSign", "payloadToSign", reader),
      paymentInfo,
      paymentOption,
      mask0,
      null,
    )
  }

  /**
   * Always writes all seven names, in the same order as options.
   */
  override fun e(writer: z_2, value_: ApiUpdate.ApiUpdateWalletConnectPaySignData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.j("promiseId")
    stringAdapter.e(writer, value_.promiseId)
    writer.j("accountId")
    stringAdapter.e(writer, value_.accountId)
    writer.j("merchant")
    merchantAdapter.e(writer, value_.merchant)
    writer.j("operationChain")
    stringAdapter.e(writer, value_.operationChain)
    writer.j("payloadToSign")
    payloadToSignAdapter.e(writer, value_.payloadToSign)
    writer.j("paymentInfo")
    paymentInfoAdapter.e(writer, value_.paymentInfo)
    writer.j("paymentOption")
    paymentOptionAdapter.e(writer, value_.paymentOption)
    writer.g()
  }

  override fun toString(): String = g0.i.k(65, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPaySignData)")
}
