/*
 * Converts ApiMethod.Mfa.ApiMfaRequestCreated to and from a JSON object carrying one required
 * string, reqId. fromJson skips any other keys, throws if reqId is null or absent, and builds the
 * object only after the closing brace is consumed. toJson writes reqId alone.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.api.ApiMethod.Mfa.ApiMfaRequestCreated
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiMethod_Mfa_ApiMfaRequestCreatedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiMfaRequestCreated>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reqId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "reqId")

  override fun toString(): String = "GeneratedJsonAdapter(ApiMethod.Mfa.ApiMfaRequestCreated)"

  override fun fromJson(reader: JsonReader): ApiMfaRequestCreated {
    reader.beginObject()
    var reqId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If reqId occurs twice, the second value overwrites the first without error.
        0 -> reqId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("reqId", "reqId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiMfaRequestCreated(
        reqId = reqId ?: throw missingProperty("reqId", "reqId", reader)
    )
  }

  /**
   * Null input throws a NullPointerException; wrapping this adapter with nullSafe() writes JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value_: ApiMfaRequestCreated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reqId")
    stringAdapter.toJson(writer, value_.reqId)
    writer.endObject()
  }
}
