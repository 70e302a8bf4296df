/*
 * Converts ApiMethod.DApp.Inject.DAppArg to and from a JSON object with the string keys url,
 * urlTrustStatus and accountId. A JSON null for any of the three keys throws while reading, and a
 * missing url or accountId throws once the object ends. Only urlTrustStatus may be absent; in that
 * case the DAppArg is built through a cached reflected constructor that receives mask0. toJson
 * writes all three keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.Inject.DAppArg
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiMethod_DApp_Inject_DAppArgJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DAppArg>() {
  @Volatile
  private var cachedConstructor: Constructor<DAppArg>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("url", "urlTrustStatus", "accountId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(ApiMethod.DApp.Inject.DAppArg)"

  override fun fromJson(reader: JsonReader): DAppArg {
    reader.beginObject()
    var url: String? = null
    var urlTrustStatus: String? = null
    var accountId: String? = null
    // Only bit 1, for urlTrustStatus, is ever cleared. The bits for url and accountId stay set, so
    // the check below turns on urlTrustStatus alone.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        1 -> {
          urlTrustStatus = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("urlTrustStatus", "urlTrustStatus", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> accountId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountId",
            "accountId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means urlTrustStatus was read. The cast cannot fail then, since a null value was
    // already rejected while reading.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set.
      @Suppress("UNCHECKED_CAST")
      DAppArg(
          url = url ?: throw missingProperty("url", "url", reader),
          urlTrustStatus = urlTrustStatus as String,
          accountId = accountId ?: throw missingProperty("accountId", "accountId", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<DAppArg> = this.cachedConstructor ?:
          DAppArg::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it
      }
      // Here urlTrustStatus is null and mask0 is still -1, so bit 1 stays set and the constructor
      // supplies urlTrustStatus. url and accountId are checked in this branch too, in the same
      // order as above.
      localConstructor.newInstance(
          url ?: throw missingProperty("url", "url", reader),
          urlTrustStatus,
          accountId ?: throw missingProperty("accountId", "accountId", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DAppArg?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("urlTrustStatus")
    stringAdapter.toJson(writer, value_.urlTrustStatus)
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.endObject()
  }
}
