/*
 * Converts ApiUpdate.ApiUpdateDapps to and from a JSON object whose only known key is "type". The
 * reader records in a bit mask whether "type" appeared, because the constructor has a default for
 * that parameter. If the key is missing, it calls the defaults constructor by reflection so the
 * default still applies. The writer always emits "type".
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiUpdate_ApiUpdateDappsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdate.ApiUpdateDapps>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * This caches the reflective defaults constructor after the first lookup. Two threads may both
   * look it up, and whichever result is stored last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ApiUpdate.ApiUpdateDapps>? = null

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateDapps {
    // The mask starts with every bit set. A set bit 0 tells the defaults constructor to ignore the
    // passed "type" and use its default.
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
          // Clearing bit 0 records that "type" was present, even when its JSON value is null. If
          // the key appears twice, the later value wins.
          positionalMask = positionalMask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"a"} ends with mask 0xfffffffe and takes the direct call. {} leaves
    // mask -1, so the reflective call supplies the default.
    if (positionalMask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiUpdate.ApiUpdateDapps(
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiUpdate.ApiUpdateDapps> =
          this.constructorRef ?:
              ApiUpdate.ApiUpdateDapps::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          positionalMask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateDapps?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.endObject()
  }

  override fun toString(): String = StringBuilder(46).append(
      "GeneratedJsonAdapter(ApiUpdate.ApiUpdateDapps)").toString()
}
