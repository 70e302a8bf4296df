/*
 * Converts ApiMethod.DApp.CreateDappConnectMfaRequest.Response to and from a JSON object with the
 * keys mfaRequestHash and error, both handled by the same string adapter. Neither key is required.
 * fromJson tracks which keys appeared in mask0, and if either is absent it builds the Response
 * through a reflected constructor that receives that mask. The lookup for that constructor is
 * cached in cachedConstructor. toJson writes both keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.CreateDappConnectMfaRequest.Response
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMethod_DApp_CreateDappConnectMfaRequest_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
  @Volatile
  private var cachedConstructor: Constructor<Response>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("mfaRequestHash", "error")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "mfaRequestHash")

  override fun toString(): String =
    "GeneratedJsonAdapter(ApiMethod.DApp.CreateDappConnectMfaRequest.Response)"

  override fun fromJson(reader: JsonReader): Response {
    reader.beginObject()
    var mfaRequestHash: String? = null
    var error: String? = null
    // Bit 0 tracks mfaRequestHash and bit 1 tracks error; a bit that is still set means the key
    // was not seen, and a JSON null still clears it.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mfaRequestHash = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body holding only error clears bit 1 alone, leaving 0xfffffffd, which fails this
    // test. mfaRequestHash then stays null in the call, and the set bit 0 tells the constructor to
    // use its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set.
      Response(
        mfaRequestHash = mfaRequestHash,
        error = error
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<Response> = this.cachedConstructor ?: Response::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          mfaRequestHash,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mfaRequestHash")
    stringAdapter.toJson(writer, value_.mfaRequestHash)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
