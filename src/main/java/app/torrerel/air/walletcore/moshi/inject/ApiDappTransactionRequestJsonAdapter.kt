/*
 * Reads and writes ApiDappTransactionRequest as a JSON object with the keys "id", "chain" and
 * "payload". Keys may come in any order, and unknown ones are discarded. Each of the three is
 * required, and an explicit null is rejected as early as the value is read. The two strings share
 * one String adapter, and the payload is delegated to the TonConnectTransactionPayload adapter
 * resolved from the given Moshi. Output lists the keys in the options order.
 */
package app.torrerel.air.walletcore.moshi.inject

import app.torrerel.air.walletcore.moshi.TonConnectTransactionPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ApiDappTransactionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiDappTransactionRequest>() {
  /**
   * The when branches in fromJson use the indices of this list: 0 is id, 1 is chain and 2 is
   * payload. Reordering it changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "chain", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<TonConnectTransactionPayload> =
      moshi.adapter(TonConnectTransactionPayload::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ApiDappTransactionRequest {
    var id: String? = null
    var chain: String? = null
    var payload: TonConnectTransactionPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicated key just replaces the previous value, so the last one read is kept.
        0 -> {
          // 'id' was null
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // 'chain' was null
          chain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain", "chain", reader)
        }
        2 -> {
          // 'payload' was null
          payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue must both run to step past an unrecognised pair, for example
          // "extra":[1,2].
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key that never appeared is still null here and causes missingProperty to
    // throw, for example when "chain" is absent.
    return ApiDappTransactionRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ApiDappTransactionRequest?) {
    if (value == null) {
      // A null request cannot be serialised directly; wrapping with nullSafe is the only way to
      // emit null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("chain")
    stringAdapter.toJson(writer, value.chain)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ApiDappTransactionRequest)"
}
