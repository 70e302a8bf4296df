/*
 * Reads and writes DAppInject.FunctionInvoke as a JSON object with the keys "invocationId", "name"
 * and "args". invocationId and name are required strings that reject null, while args is optional.
 * args is handled by whatever JSONArray adapter the given Moshi supplies. Unknown keys are skipped
 * on input, and the output always carries all three keys in the options order.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import org.json.JSONArray

public class DAppInject_FunctionInvokeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DAppInject.FunctionInvoke>() {
  /**
   * fromJson maps selectName results 0, 1 and 2 to invocationId, name and args by their position
   * here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invocationId", "name", "args")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "invocationId")

  /**
   * This adapter's result is stored without a null check, which makes args the only optional
   * field.
   */
  private val argsAdapter: JsonAdapter<JSONArray> = moshi.adapter(JSONArray::class.java, emptySet(),
      "args")

  public override fun fromJson(reader: JsonReader): DAppInject.FunctionInvoke {
    var invocationId: String? = null
    var name: String? = null
    var args: JSONArray? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // 'invocationId' was null
          invocationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invocationId",
              "invocationId", reader)
        }
        1 -> {
          // 'name' was null
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          // A JSON null and an absent "args" key both leave args null, so they are
          // indistinguishable after parsing.
          args = argsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing invocationId or name throws here; args is passed along as read, possibly null.
    return DAppInject.FunctionInvoke(
        invocationId = invocationId ?: throw Util.missingProperty("invocationId", "invocationId",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        args = args
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DAppInject.FunctionInvoke?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invocationId")
    stringAdapter.toJson(writer, value.invocationId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("args")
    // The args key is written even when args is null, with the null value left for argsAdapter to
    // handle.
    argsAdapter.toJson(writer, value.args)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DAppInject.FunctionInvoke)"
}
