/*
 * Converts ApiParsedPayload.ApiSingleNominatorChangeValidatorPayload to and from a JSON object
 * with two required fields, a BigInteger queryId and a String address. Both are accepted in any
 * order and unknown keys are skipped. The object is built only after its closing brace, and
 * parsing fails if either field is missing or null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger

internal class ApiParsedPayload_ApiSingleNominatorChangeValidatorPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiParsedPayload.ApiSingleNominatorChangeValidatorPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queryId", "address")

  private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java,
      emptySet(), "queryId")

  /**
   * Looked up once at construction; the null check after each read, not this adapter, is what
   * rejects a JSON null address.
   */
  private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  override
      fun fromJson(reader: JsonReader): ApiParsedPayload.ApiSingleNominatorChangeValidatorPayload {
    reader.beginObject()

    var queryId: BigInteger? = null
    var address: String? = null
    while (reader.hasNext()) {
      // The index follows the order given to Options.of: 0 is queryId, 1 is address, and -1 is any
      // other key.
      when (reader.selectName(options)) {
        0 -> {
          queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId",
              reader)
        }
        1 -> {
          address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"address":"x"} is read to its end, then fails here on queryId, which is checked
    // before address.
    return ApiParsedPayload.ApiSingleNominatorChangeValidatorPayload(
        queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiSingleNominatorChangeValidatorPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("queryId")
    queryIdAdapter.toJson(writer, value.queryId)

    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the payload type; the builder capacity only presizes the buffer.
   */
  override fun toString(): String = StringBuilder(79).append(
      "GeneratedJsonAdapter(ApiParsedPayload.ApiSingleNominatorChangeValidatorPayload)").toString()
}
