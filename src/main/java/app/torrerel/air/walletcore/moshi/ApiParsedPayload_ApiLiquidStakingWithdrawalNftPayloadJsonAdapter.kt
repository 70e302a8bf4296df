/*
 * Reads and writes ApiParsedPayload.ApiLiquidStakingWithdrawalNftPayload as a JSON object with a
 * single required queryId field. The number itself goes through whatever BigInteger adapter the
 * supplied Moshi provides. fromJson scans every key, keeps only queryId, and fails if that field
 * is absent or null. toJson writes it back under the same name.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger

internal class ApiParsedPayload_ApiLiquidStakingWithdrawalNftPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiParsedPayload.ApiLiquidStakingWithdrawalNftPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queryId")

  /**
   * Resolved once when this adapter is built, so every parse reuses the same delegate and any
   * lookup failure shows up at construction.
   */
  private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java,
      emptySet(), "queryId")

  override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiLiquidStakingWithdrawalNftPayload
      {
    reader.beginObject()

    var queryId: BigInteger? = null
    while (reader.hasNext()) {
      // selectName gives 0 for "queryId" and -1 for any other key, which is skipped along with its
      // value, so extra fields are tolerated; a repeated queryId keeps the last value.
      when (reader.selectName(options)) {
        0 -> {
          queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ApiParsedPayload.ApiLiquidStakingWithdrawalNftPayload(
        queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiLiquidStakingWithdrawalNftPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("queryId")
    queryIdAdapter.toJson(writer, value.queryId)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(75).append(
      "GeneratedJsonAdapter(ApiParsedPayload.ApiLiquidStakingWithdrawalNftPayload)").toString()
}
