/*
 * Converts ApiUpdateWalletConnectPaySignData to and from a JSON object with Moshi, handing each
 * property to an adapter for its type that is obtained from the Moshi instance when this adapter
 * is built. Reading fills one local per property, rejects explicit JSON nulls for the five
 * required ones, and records in a bit mask which of the two optional properties appeared. When
 * both appeared, the primary constructor is called directly. Otherwise a defaults constructor,
 * looked up by reflection once and cached in constructorRef, receives the mask so that absent
 * properties take their declared defaults.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.WcPayMerchant
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.torrerel.air.walletcore.moshi.MSignDataPayload

public class ApiUpdate_ApiUpdateWalletConnectPaySignDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPaySignData>() {
  /**
   * Holds the reflective constructor, filled on the first read that lacks an optional property; it
   * is volatile so a value stored by one thread is seen by others, and two threads racing only
   * store equivalent constructors.
   */
  @Volatile
  public var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPaySignData>? = null

  /**
   * selectName returns the position of a matched name in this list, so this order must match the
   * numbered branches in fromJson; names not in the list give -1.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("promiseId", "accountId",
      "merchant", "operationChain", "payloadToSign", "paymentInfo", "paymentOption")

  /**
   * This one String adapter serves promiseId, accountId and operationChain.
   */
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promiseId")

  public val merchantAdapter: JsonAdapter<WcPayMerchant> = moshi.adapter(WcPayMerchant::class.java, emptySet(), "merchant")

  public val payloadToSignAdapter: JsonAdapter<MSignDataPayload> = moshi.adapter(MSignDataPayload::class.java, emptySet(), "payloadToSign")

  public val paymentInfoAdapter: JsonAdapter<WcPayPaymentInfo> = moshi.adapter(WcPayPaymentInfo::class.java, emptySet(), "paymentInfo")

  public val paymentOptionAdapter: JsonAdapter<WcPayPaymentOption> = moshi.adapter(WcPayPaymentOption::class.java, emptySet(), "paymentOption")

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPaySignData {
    // Bits stay set for optional properties that were absent from the JSON.
    var mask0 = -1
    var promiseId: String? = null
    var accountId: String? = null
    var merchant: WcPayMerchant? = null
    var operationChain: String? = null
    var payloadToSign: MSignDataPayload? = null
    var paymentInfo: WcPayPaymentInfo? = null
    var paymentOption: WcPayPaymentOption? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here through unexpectedNull, while a key that is
        // absent altogether fails after the loop through missingProperty; a repeated key
        // overwrites the earlier value.
        0 -> promiseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promiseId",
            "promiseId", reader)

        1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)

        2 -> merchant = merchantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchant",
            "merchant", reader)

        3 -> operationChain = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("operationChain", "operationChain", reader)

        4 -> payloadToSign = payloadToSignAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payloadToSign", "payloadToSign", reader)

        // The optional properties accept an explicit null and still clear their mask bit, so a
        // JSON null is passed on as null rather than replaced by the default.
        5 -> {
          paymentInfo = paymentInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> {
          paymentOption = paymentOptionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -97 is -1 with bit 5 (32) and bit 6 (64) cleared, that is -1 - 96; if only paymentInfo
    // appeared the mask is -33, which falls through to the defaults constructor with bit 6 still
    // set.
    if (mask0 == -97) {
      // Both optional properties were present, so the primary constructor can be used.
      return ApiUpdate.ApiUpdateWalletConnectPaySignData(
        promiseId = promiseId ?: throw Util.missingProperty("promiseId", "promiseId", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        merchant = merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
        operationChain = operationChain ?: throw Util.missingProperty("operationChain",
            "operationChain", reader),
        payloadToSign = payloadToSign ?: throw Util.missingProperty("payloadToSign", "payloadToSign",
            reader),
        paymentInfo = paymentInfo,
        paymentOption = paymentOption,
      )
    }
    // Use the synthetic defaults constructor so absent optional properties get their default values.
    val localConstructor: Constructor<ApiUpdate.ApiUpdateWalletConnectPaySignData> =
        this.constructorRef ?: ApiUpdate.ApiUpdateWalletConnectPaySignData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, WcPayMerchant::class.java, String::class.java,
          MSignDataPayload::class.java, WcPayPaymentInfo::class.java, WcPayPaymentOption::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask fills the Int slot and null fills the marker slot; the Kotlin defaults constructor
    // applies a default for each set bit, so the null locals passed for absent optionals are not
    // used.
    return localConstructor.newInstance(
      promiseId ?: throw Util.missingProperty("promiseId", "promiseId", reader),
      accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
      merchant ?: throw Util.missingProperty("merchant", "merchant", reader),
      operationChain ?: throw Util.missingProperty("operationChain", "operationChain", reader),
      payloadToSign ?: throw Util.missingProperty("payloadToSign", "payloadToSign", reader),
      paymentInfo,
      paymentOption,
      mask0,
      null,
    )
  }

  /**
   * A null value is refused rather than written as JSON null; the optional properties are still
   * written under their names when null and handed to their adapters as they are.
   */
  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletConnectPaySignData?) {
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
    writer.name("payloadToSign")
    payloadToSignAdapter.toJson(writer, value_.payloadToSign)
    writer.name("paymentInfo")
    paymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.name("paymentOption")
    paymentOptionAdapter.toJson(writer, value_.paymentOption)
    writer.endObject()
  }

  /**
   * The builder capacity of 65 equals the length of the label, so the builder never has to grow.
   */
  override fun toString(): String = StringBuilder(65).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPaySignData)").toString()
}
