/*
 * Converts ApiMethod.Domains.CheckDnsChangeWalletDraft.Result to and from a JSON object with one
 * required key, realFee. Its value is handled by whatever BigInteger adapter the supplied Moshi
 * instance returns. fromJson throws on a null or absent realFee, and toJson writes only that key.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.api.ApiMethod.Domains.CheckDnsChangeWalletDraft.Result
import java.math.BigInteger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiMethod_Domains_CheckDnsChangeWalletDraft_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("realFee")

  /**
   * Looked up once per adapter. Whether a BigInteger is written as a JSON number or a string
   * depends on the adapter registered with moshi.
   */
  private val bigIntegerAdapter: JsonAdapter<BigInteger> =
      moshi.adapter<BigInteger>(BigInteger::class.java, emptySet(), "realFee")

  override fun toString(): String =
      "GeneratedJsonAdapter(ApiMethod.Domains.CheckDnsChangeWalletDraft.Result)"

  /**
   * Keys other than realFee are skipped, and a repeated realFee keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Result {
    reader.beginObject()
    var realFee: BigInteger? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> realFee = bigIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("realFee",
            "realFee", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Result(
        realFee = realFee ?: throw missingProperty("realFee", "realFee", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("realFee")
    bigIntegerAdapter.toJson(writer, value_.realFee)
    writer.endObject()
  }
}
