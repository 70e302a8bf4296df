/*
 * Uses the same one-field structure for ApiLiquidStakingWithdrawalPayload: a JSON object whose
 * required queryId is read and written through the BigInteger adapter obtained from the Moshi
 * passed in. Parsing accepts and ignores unknown keys, and the payload is built only after the
 * whole object has been consumed.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger

internal class ApiParsedPayload_ApiLiquidStakingWithdrawalPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiParsedPayload.ApiLiquidStakingWithdrawalPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queryId")

  /**
   * Looked up once in the constructor, so each fromJson and toJson call reuses this delegate.
   */
  private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java,
      emptySet(), "queryId")

  override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiLiquidStakingWithdrawalPayload {
    reader.beginObject()

    var queryId: BigInteger? = null
    while (reader.hasNext()) {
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

    // The missing-field check runs after endObject, so {} fails here with a missing-property
    // error, while {"queryId": null} has already failed inside the loop with an unexpected-null
    // error.
    return ApiParsedPayload.ApiLiquidStakingWithdrawalPayload(
        queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiLiquidStakingWithdrawalPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("queryId")
    queryIdAdapter.toJson(writer, value.queryId)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(72).append(
      "GeneratedJsonAdapter(ApiParsedPayload.ApiLiquidStakingWithdrawalPayload)").toString()
}
