/*
 * Converts ApiMethod.DApp.ConfirmDappRequestSendTransactionMfa.Payload to and from a JSON object
 * holding one required string, mfaRequestHash. fromJson throws on a JSON null for that key and on
 * its absence, and toJson writes only that key.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.ConfirmDappRequestSendTransactionMfa.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiMethod_DApp_ConfirmDappRequestSendTransactionMfa_PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mfaRequestHash")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "mfaRequestHash")

  override fun toString(): String =
      "GeneratedJsonAdapter(ApiMethod.DApp.ConfirmDappRequestSendTransactionMfa.Payload)"

  override fun fromJson(reader: JsonReader): Payload {
    reader.beginObject()
    var mfaRequestHash: String? = null
    // Unknown keys are skipped, and if mfaRequestHash appears more than once, the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mfaRequestHash = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mfaRequestHash",
            "mfaRequestHash", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only checked after endObject, so a missing key is reported once the whole object
    // has been consumed.
    return Payload(
        mfaRequestHash = mfaRequestHash ?: throw missingProperty("mfaRequestHash", "mfaRequestHash", reader)
    )
  }

  /**
   * Rejects a null value instead of writing JSON null; callers that need null output must use the
   * nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mfaRequestHash")
    stringAdapter.toJson(writer, value_.mfaRequestHash)
    writer.endObject()
  }
}
