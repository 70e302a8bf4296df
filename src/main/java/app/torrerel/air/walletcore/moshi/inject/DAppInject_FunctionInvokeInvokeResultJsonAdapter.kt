/*
 * Converts FunctionInvokeInvokeResult to and from a JSON object with the keys "type",
 * "invocationId", "status" and "data". The three string fields are required and reject null. data
 * is optional and goes through Moshi's adapter for Any, so any JSON value is accepted there. Keys
 * are read in any order and unknown ones are skipped. Output always contains all four keys in the
 * options order.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class DAppInject_FunctionInvokeInvokeResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DAppInject.FunctionInvokeInvokeResult>() {
  /**
   * The indices 0 to 3 used by the when branches in fromJson follow this list, so its order must
   * match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "invocationId", "status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The type is declared as Any? because data may legitimately be absent or null. Moshi's built-in
   * Any adapter turns objects into maps, arrays into lists and numbers into doubles.
   */
  private val dataAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): DAppInject.FunctionInvokeInvokeResult {
    var type: String? = null
    var invocationId: String? = null
    var status: String? = null
    var data: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // 'type' was null
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          // 'invocationId' was null
          invocationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invocationId", "invocationId", reader)
        }
        2 -> {
          // 'status' was null
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        3 -> {
          // Unlike the string fields, there is no null check here: {"data":null} and a missing
          // data key both end with data as null, so the two cases cannot be told apart afterwards.
          data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only type, invocationId and status can fail as missing; data is passed through as read.
    return DAppInject.FunctionInvokeInvokeResult(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        invocationId = invocationId ?: throw Util.missingProperty("invocationId", "invocationId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DAppInject.FunctionInvokeInvokeResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("invocationId")
    stringAdapter.toJson(writer, value.invocationId)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("data")
    // The data key is written even when data is null; how a null value appears in the output is up
    // to dataAdapter.
    dataAdapter.toJson(writer, value.`data`)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DAppInject.FunctionInvokeInvokeResult)"
}
