/*
 * Converts ApiUpdate.ApiUpdateWalletConnectPayDataCollection to and from a JSON object with two
 * required string keys, "promiseId" and "url". A single String adapter serves both keys. Reading
 * rejects an explicit null as soon as it is seen, and rejects a missing key once the object is
 * closed. Writing always emits both keys in that order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiUpdate_ApiUpdateWalletConnectPayDataCollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayDataCollection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("promiseId", "url")

  /**
   * The adapter is shared because both fields are plain Strings. The "promiseId" argument is only
   * the name given at lookup, not a restriction to that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "promiseId")

  override
      fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayDataCollection {
    var promiseId: String? = null
    var url: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null for either key throws straight away. If a key appears twice, the later value
          // overwrites the earlier one.
          promiseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promiseId",
              "promiseId", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order. If both keys are missing, the error names "promiseId".
    if (promiseId == null) {
      throw Util.missingProperty("promiseId", "promiseId", reader)
    }
    if (url == null) {
      throw Util.missingProperty("url", "url", reader)
    }
    return ApiUpdate.ApiUpdateWalletConnectPayDataCollection(
        promiseId = promiseId,
        url = url
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletConnectPayDataCollection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promiseId")
    stringAdapter.toJson(writer, value_.promiseId)

    writer.name("url")
    stringAdapter.toJson(writer, value_.url)

    writer.endObject()
  }

  override fun toString(): String = StringBuilder(71).append(
      "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayDataCollection)").toString()
}
