/*
 * Serializes ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete, whose JSON holds only a
 * "type" key. Because the constructor gives "type" a default, the reader tracks presence in a
 * one-bit mask. It uses a cached reflective defaults constructor when the key was absent. Unknown
 * keys are skipped, and the writer always emits "type".
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiUpdate_ApiUpdateWalletConnectPayDataCollectionCompleteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The reflective constructor is cached after its first lookup. A concurrent first call may
   * repeat the lookup, which only costs time.
   */
  @Volatile
  private var constructorRef:
      Constructor<ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete>? = null

  override
      fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete {
    // A value of -1 marks every defaulted parameter as unset. Bit 0 corresponds to "type".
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
          // Clearing bit 0 means "type" was supplied. This happens even when the value read is
          // null, and a repeated key keeps the later value.
          positionalMask = positionalMask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Equality holds only when "type" appeared. For example, {} leaves -1 and falls through to
    // reflection so the declared default is used.
    if (positionalMask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete(
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete> =
          this.constructorRef ?:
              ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The positional mask is passed unchanged so the constructor knows which parameters to
      // default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          type,
          positionalMask,
          null
      )
    }
  }

  override fun
      toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.endObject()
  }

  override fun toString(): String = StringBuilder(79).append(
      "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete)").toString()
}
