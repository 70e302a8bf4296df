/*
 * Converts ApiUpdate.ApiUpdateWalletConnectPayCloseLoading to and from JSON with a single "type"
 * key. The reader notes whether the key was present in a one-bit mask. It then either calls the
 * constructor directly or, when "type" is absent, calls the defaults constructor by reflection.
 * That constructor is looked up once and cached. The writer always outputs "type".
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiUpdate_ApiUpdateWalletConnectPayCloseLoadingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayCloseLoading>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * This holds the reflective defaults constructor after its first use. It is volatile so other
   * threads see the stored reference. A race only repeats the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<ApiUpdate.ApiUpdateWalletConnectPayCloseLoading>? = null

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayCloseLoading {
    // All bits start set, meaning "use the default" for every defaulted parameter. Only bit 0, for
    // "type", is ever cleared.
    var positionalMask = -1
    var type: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = typeAdapter.fromJson(reader)
          // Presence alone clears the bit. A JSON null still counts as given and is passed on as
          // null instead of the default.
          positionalMask = positionalMask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"x"} gives 0xfffffffe and a direct call, while {"other":1} keeps -1 and
    // goes the reflective way.
    if (positionalMask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiUpdate.ApiUpdateWalletConnectPayCloseLoading(
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiUpdate.ApiUpdateWalletConnectPayCloseLoading> =
          this.constructorRef ?:
              ApiUpdate.ApiUpdateWalletConnectPayCloseLoading::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments match the (String, int, marker) constructor signature looked up above. With
      // bit 0 set, the constructor ignores the null type and uses its default.
      return localConstructor.newInstance(
          type,
          positionalMask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletConnectPayCloseLoading?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.endObject()
  }

  override fun toString(): String = StringBuilder(69).append(
      "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayCloseLoading)").toString()
}
