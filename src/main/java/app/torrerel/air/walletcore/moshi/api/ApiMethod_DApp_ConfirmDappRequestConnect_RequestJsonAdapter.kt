/*
 * Converts ApiMethod.DApp.ConfirmDappRequestConnect.Request to and from a JSON object with the
 * keys accountId and proofSignatures. fromJson reads the keys in any order and records in a bit
 * mask which ones appeared. When both appeared, it calls the Request constructor directly.
 * Otherwise it calls a reflected constructor that takes the mask, looked up once and kept in
 * cachedConstructor. toJson always writes both keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.ConfirmDappRequestConnect.Request
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiMethod_DApp_ConfirmDappRequestConnect_RequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Request>() {
  /**
   * Filled on the first read that lacks a key. It is volatile so a stored reference is visible to
   * other threads, though two first reads running at once may each do the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<Request>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("accountId", "proofSignatures")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "proofSignatures")

  override fun toString(): String =
      "GeneratedJsonAdapter(ApiMethod.DApp.ConfirmDappRequestConnect.Request)"

  override fun fromJson(reader: JsonReader): Request {
    reader.beginObject()
    var accountId: String? = null
    var proofSignatures: List<String>? = null
    // Starts with every bit set. Bit 0 is cleared when accountId is seen and bit 1 when
    // proofSignatures is seen, even if the JSON value was null, so an explicit null is passed on
    // rather than replaced by a default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          proofSignatures = listOfStringAdapter.fromJson(reader)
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
    // Both bits cleared leaves 0xfffffffc. Example: input with only accountId leaves 0xfffffffe,
    // so bit 1 is still set. The else branch passes that mask, and the constructor supplies
    // proofSignatures itself.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set.
      Request(
          accountId = accountId,
          proofSignatures = proofSignatures
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<Request> = this.cachedConstructor ?:
          Request::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it
      }
      localConstructor.newInstance(
          accountId,
          proofSignatures,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Request?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("proofSignatures")
    listOfStringAdapter.toJson(writer, value_.proofSignatures)
    writer.endObject()
  }
}
