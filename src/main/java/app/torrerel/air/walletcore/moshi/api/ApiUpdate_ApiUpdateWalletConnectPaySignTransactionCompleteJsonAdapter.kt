/*
 * Converts ApiUpdateWalletConnectPaySignTransactionComplete, which holds only a required accountId
 * string, to and from a JSON object with Moshi, and skips any other keys on read.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ApiUpdate_ApiUpdateWalletConnectPaySignTransactionCompleteJsonAdapter(moshi: Moshi)
    : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete>() {
  public val options: JsonReader.Options = JsonReader.Options.of("accountId")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete {
    var accountId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails after endObject through
        // missingProperty; if accountId repeats, the last value wins.
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete(
      accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete?) {
    // Callers that need to write a JSON null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.endObject()
  }

  /**
   * The capacity of 80 is exactly the length of the label.
   */
  override fun toString(): String = StringBuilder(80).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete)").toString()
}
