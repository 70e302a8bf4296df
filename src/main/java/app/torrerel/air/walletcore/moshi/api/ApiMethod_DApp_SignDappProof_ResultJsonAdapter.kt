/*
 * Converts ApiMethod.DApp.SignDappProof.Result to and from a JSON object whose single required
 * key, signatures, holds a list of strings. The list is read and written through the Moshi adapter
 * for List<String>, and a JSON null or a missing key makes fromJson throw.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.SignDappProof.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiMethod_DApp_SignDappProof_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("signatures")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "signatures")

  override fun toString(): String = "GeneratedJsonAdapter(ApiMethod.DApp.SignDappProof.Result)"

  override fun fromJson(reader: JsonReader): Result {
    reader.beginObject()
    var signatures: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list throws here, while the elements inside the list are left to
        // listOfStringAdapter. A repeated key keeps the last list.
        0 -> signatures = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("signatures", "signatures", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // signatures is null here only when the key never appeared, so this reports a missing property
    // rather than an unexpected null.
    return Result(
        signatures = signatures ?: throw missingProperty("signatures", "signatures", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signatures")
    listOfStringAdapter.toJson(writer, value_.signatures)
    writer.endObject()
  }
}
