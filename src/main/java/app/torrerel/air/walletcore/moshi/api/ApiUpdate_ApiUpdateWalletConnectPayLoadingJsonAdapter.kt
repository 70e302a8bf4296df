/*
 * Reads and writes ApiUpdate.ApiUpdateWalletConnectPayLoading as a JSON object with one required
 * "accountId" string. Reading skips unknown keys and fails on a null or absent value. Writing
 * emits the single key.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiUpdate_ApiUpdateWalletConnectPayLoadingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayLoading>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountId")

  private val accountIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayLoading {
    var accountId: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails here, while a missing key fails only after the loop. This gives the
          // two cases distinct errors.
          accountId = accountIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accountId", "accountId", reader)
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so the reader is already past the closing brace when the error is
    // built.
    if (accountId == null) {
      throw Util.missingProperty("accountId", "accountId", reader)
    }

    return ApiUpdate.ApiUpdateWalletConnectPayLoading(
        accountId = accountId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletConnectPayLoading?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    accountIdAdapter.toJson(writer, value_.accountId)

    writer.endObject()
  }

  override fun toString(): String = StringBuilder(64).append(
      "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayLoading)").toString()
}
