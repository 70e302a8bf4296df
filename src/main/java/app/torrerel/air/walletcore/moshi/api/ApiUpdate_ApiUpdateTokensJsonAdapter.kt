/*
 * Reads and writes ApiUpdate.ApiUpdateTokens as a JSON object with one required "tokens" key. The
 * key holds a map from string keys to ApiTokenWithPrice values. The map adapter built from Moshi
 * does the nested work for each entry. Unknown keys are skipped.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiUpdate_ApiUpdateTokensJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdate.ApiUpdateTokens>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tokens")

  /**
   * The parameterized Map type lets Moshi supply a map adapter that delegates each value to the
   * ApiTokenWithPrice adapter.
   */
  private val tokensAdapter: JsonAdapter<Map<String, ApiTokenWithPrice>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ApiTokenWithPrice::class.java),
      emptySet(), "tokens")

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateTokens {
    var tokens: Map<String, ApiTokenWithPrice>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for "tokens" fails here at once, before the rest of the object
          // is read. If the key repeats, the last map replaces the earlier one.
          tokens = tokensAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokens", "tokens",
              reader)
        }
      }
    }
    reader.endObject()
    // A missing key produces a different error from an explicit null, so the message shows which
    // case happened.
    if (tokens == null) {
      throw Util.missingProperty("tokens", "tokens", reader)
    }

    return ApiUpdate.ApiUpdateTokens(
        tokens = tokens
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateTokens?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokens")
    tokensAdapter.toJson(writer, value_.tokens)

    writer.endObject()
  }

  override fun toString(): String = StringBuilder(47).append(
      "GeneratedJsonAdapter(ApiUpdate.ApiUpdateTokens)").toString()
}
