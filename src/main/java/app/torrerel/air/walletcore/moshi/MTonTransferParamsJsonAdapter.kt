/*
 * Converts MTonTransferParams to and from a five-member JSON object. Only toAddress and amount are
 * required. The three nullable fields take whatever the JSON holds, and an absent member means
 * null, so no default mask or reflective constructor is involved. fromJson matches names by
 * options index, and toJson writes all five members in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger

class MTonTransferParamsJsonAdapter(moshi: Moshi) : JsonAdapter<MTonTransferParams?>() {
  val options: JsonReader.Options
  val stringAdapter: JsonAdapter<String>
  val bigIntegerAdapter: JsonAdapter<BigInteger>
  // Shared by "payload" and "stateInit".
  val nullableStringAdapter: JsonAdapter<String?>
  /**
   * Built from the boxed Boolean class, unlike the primitive Boolean adapters in the other files,
   * so that a JSON null can become a null isBase64Payload.
   */
  val nullableBooleanAdapter: JsonAdapter<Boolean?>

  init {
    this.options = JsonReader.Options.of("toAddress", "amount", "payload", "stateInit", "isBase64Payload")
    this.stringAdapter = moshi.adapter(
      String::class.java,
      emptySet(), "toAddress"
    )
    this.bigIntegerAdapter =
      moshi.adapter(BigInteger::class.java, emptySet(), "amount")
    this.nullableStringAdapter = moshi.adapter(
      String::class.java,
      emptySet(), "payload"
    )
    this.nullableBooleanAdapter = moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(), "isBase64Payload"
    )
  }

  override fun fromJson(reader: JsonReader): MTonTransferParams? {
    var toAddress: String? = null
    var amount: BigInteger? = null
    var payload: String? = null
    var stateInit: String? = null
    var isBase64Payload: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branches need no continue, because each ends the when and the loop moves to the next
      // member. A repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          toAddress = stringAdapter.fromJson(reader)
          if (toAddress == null) {
              throw Util.unexpectedNull(
                "toAddress",
                "toAddress",
                reader
              )
          }
        }

        1 -> {
          amount = bigIntegerAdapter.fromJson(reader)
          if (amount == null) {
              throw Util.unexpectedNull(
                "amount",
                "amount",
                reader
              )
          }
        }

        // An absent member and a JSON null both leave these locals null, so the resulting object
        // cannot tell the two apart.
        2 -> payload = nullableStringAdapter.fromJson(reader)
        3 -> stateInit = nullableStringAdapter.fromJson(reader)
        4 -> isBase64Payload = nullableBooleanAdapter.fromJson(reader)
      }
    }

    reader.endObject()

    // The arguments are positional and must follow the constructor's order: toAddress, amount,
    // payload, stateInit, isBase64Payload.
    return MTonTransferParams(
        toAddress ?: throw Util.missingProperty("toAddress", "toAddress", reader),
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        payload,
        stateInit,
        isBase64Payload
    )
  }

  override fun toJson(writer: JsonWriter, value: MTonTransferParams?) {
    if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.beginObject()

    writer.name("toAddress")
    stringAdapter.toJson(writer, value.toAddress)

    writer.name("amount")
    bigIntegerAdapter.toJson(writer, value.amount)

    writer.name("payload")
    nullableStringAdapter.toJson(writer, value.payload)

    writer.name("stateInit")
    nullableStringAdapter.toJson(writer, value.stateInit)

    writer.name("isBase64Payload")
    nullableBooleanAdapter.toJson(writer, value.isBase64Payload)
    writer.endObject()
  }

  override fun toString(): String {
    // 40 equals the label's length: 21 for the prefix, 18 for MTonTransferParams and 1 for the
    // parenthesis.
    return StringBuilder(40).append("GeneratedJsonAdapter(MTonTransferParams)").toString()
  }
}
