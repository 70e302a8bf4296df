/*
 * Converts between ApiDappSignDataRequest and a JSON object with the keys "id", "chain" and
 * "payload". fromJson accepts the keys in any order and skips unknown keys. All three keys are
 * required and must not be null. toJson always writes the keys in that same fixed order. Both
 * string fields share one String adapter, while payload goes through the MSignDataPayload adapter
 * taken from the same Moshi instance.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import app.torrerel.air.walletcore.moshi.MSignDataPayload

public class ApiDappSignDataRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiDappSignDataRequest>() {
  /**
   * selectName returns the position of the matched key in this list, so the when branches 0, 1 and
   * 2 in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "chain", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<MSignDataPayload> = moshi.adapter(MSignDataPayload::class.java,
      emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ApiDappSignDataRequest {
    var id: String? = null
    var chain: String? = null
    var payload: MSignDataPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one, so the last
        // occurrence wins.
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
          // Both the name and its value must be consumed here, or the next hasNext/selectName call
          // would land on the leftover value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here; for example,
    // {"id":"1","chain":"x"} throws for payload.
    return ApiDappSignDataRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ApiDappSignDataRequest?) {
    if (value == null) {
      // Only non-null values can be written; callers with a nullable value need the nullSafe
      // wrapper.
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

  public override fun toString(): String = "GeneratedJsonAdapter(ApiDappSignDataRequest)"
}
