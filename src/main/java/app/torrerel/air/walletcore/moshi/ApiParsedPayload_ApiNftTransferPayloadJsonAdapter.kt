/*
 * Converts ApiParsedPayload.ApiNftTransferPayload to and from a ten-field JSON object. The
 * required fields are queryId, newOwner, responseDestination, forwardAmount and nftAddress; the
 * optional ones are customPayload, forwardPayload, nftName, nft and comment. fromJson reads each
 * key into a local and clears one mask bit for each optional key it sees. After the object ends,
 * it calls the constructor directly when all five optional fields appeared, or else invokes the
 * cached default-arguments constructor with the mask. toJson writes the same ten names in
 * declaration order, sharing adapters across fields of the same type.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigInteger

internal class ApiParsedPayload_ApiNftTransferPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiParsedPayload.ApiNftTransferPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queryId",
      "newOwner",
      "responseDestination",
      "customPayload",
      "forwardAmount",
      "forwardPayload",
      "nftAddress",
      "nftName",
      "nft",
      "comment")

  /**
   * Also used for forwardAmount, since both fields are BigInteger.
   */
  private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java,
      emptySet(), "queryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newOwner")

  /**
   * Nullable String adapter shared by customPayload, forwardPayload, nftName and comment; their
   * reads carry no null check, so JSON null is accepted for each of them.
   */
  private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customPayload")

  private val nftAdapter: JsonAdapter<ApiNft?> = moshi.adapter(ApiNft::class.java, emptySet(), "nft")

  @Volatile
  private var constructorRef:
      Constructor<ApiParsedPayload.ApiNftTransferPayload>? = null

  override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiNftTransferPayload {
    reader.beginObject()

    var queryId: BigInteger? = null
    var newOwner: String? = null
    var responseDestination: String? = null
    var customPayload: String? = null
    var forwardAmount: BigInteger? = null
    var forwardPayload: String? = null
    var nftAddress: String? = null
    var nftName: String? = null
    var nft: ApiNft? = null
    var comment: String? = null
    // Each optional property that was present clears its bit; the default-args constructor reads the mask.
    var mask0 = -1
    // Unknown keys take the -1 branch and are skipped. A key seen twice overwrites the earlier
    // value, and for an optional key its mask bit stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId",
              reader)
        }
        1 -> {
          newOwner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newOwner", "newOwner",
              reader)
        }
        2 -> {
          responseDestination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseDestination",
              "responseDestination", reader)
        }
        3 -> {
          customPayload = optionalStringAdapter.fromJson(reader)

          // Each optional field clears the bit at its constructor index: customPayload 3,
          // forwardPayload 5, nftName 7, nft 8, comment 9. The required fields at indexes 0, 1, 2,
          // 4 and 6 never touch the mask.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          forwardAmount = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forwardAmount",
              "forwardAmount", reader)
        }
        5 -> {
          forwardPayload = optionalStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          nftAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nftAddress",
              "nftAddress", reader)
        }
        7 -> {
          nftName = optionalStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          nft = nftAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          comment = optionalStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc57 is -1 with bits 3, 5, 7, 8 and 9 cleared (8+32+128+256+512 = 936 = 0x3a8), so
    // equality means every optional field appeared. Example: if only comment is absent, bit 9
    // stays set and the mask is 0xfffffe57, which sends parsing to the reflective branch where
    // comment takes its default.
    if (mask0 == 0xfffffc57.toInt()) {
      return ApiParsedPayload.ApiNftTransferPayload(
          queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
          newOwner = newOwner ?: throw Util.missingProperty("newOwner", "newOwner", reader),
          responseDestination = responseDestination ?: throw
              Util.missingProperty("responseDestination", "responseDestination", reader),
          customPayload = customPayload,
          forwardAmount = forwardAmount ?: throw Util.missingProperty("forwardAmount", "forwardAmount",
              reader),
          forwardPayload = forwardPayload,
          nftAddress = nftAddress ?: throw Util.missingProperty("nftAddress", "nftAddress", reader),
          nftName = nftName,
          nft = nft,
          comment = comment
      )
    } else {
      val localConstructor: Constructor<ApiParsedPayload.ApiNftTransferPayload>? =
          constructorRef
      // These parameter types must match the declared constructor exactly: the ten property types
      // in order, then the Int mask and the marker class. Reordering the properties means changing
      // this list and the mask bits together.
      val constructor = localConstructor ?: ApiParsedPayload.ApiNftTransferPayload::class.java.getDeclaredConstructor(BigInteger::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          BigInteger::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ApiNft::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Required values are null-checked in argument order before newInstance runs; the final null
      // is passed for the marker parameter.
      return constructor.newInstance(queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
          newOwner ?: throw Util.missingProperty("newOwner", "newOwner", reader),
          responseDestination ?: throw
          Util.missingProperty("responseDestination", "responseDestination", reader), customPayload,
          forwardAmount ?: throw Util.missingProperty("forwardAmount", "forwardAmount", reader),
          forwardPayload, nftAddress ?: throw Util.missingProperty("nftAddress", "nftAddress", reader),
          nftName, nft, comment, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiNftTransferPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("queryId")
    queryIdAdapter.toJson(writer, value.queryId)

    writer.name("newOwner")
    stringAdapter.toJson(writer, value.newOwner)

    writer.name("responseDestination")
    stringAdapter.toJson(writer, value.responseDestination)

    // Optional fields are written through nullable adapters, so whether a null value shows up in
    // the output depends on the writer's serializeNulls setting.
    writer.name("customPayload")
    optionalStringAdapter.toJson(writer, value.customPayload)

    writer.name("forwardAmount")
    queryIdAdapter.toJson(writer, value.forwardAmount)

    writer.name("forwardPayload")
    optionalStringAdapter.toJson(writer, value.forwardPayload)

    writer.name("nftAddress")
    stringAdapter.toJson(writer, value.nftAddress)

    writer.name("nftName")
    optionalStringAdapter.toJson(writer, value.nftName)

    writer.name("nft")
    nftAdapter.toJson(writer, value.nft)

    writer.name("comment")
    optionalStringAdapter.toJson(writer, value.comment)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(60).append(
      "GeneratedJsonAdapter(ApiParsedPayload.ApiNftTransferPayload)").toString()
}
