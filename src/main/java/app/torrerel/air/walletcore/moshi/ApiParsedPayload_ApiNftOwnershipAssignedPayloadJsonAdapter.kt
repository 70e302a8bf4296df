/*
 * Converts ApiParsedPayload.ApiNftOwnershipAssignedPayload to and from a JSON object with required
 * queryId, prevOwner and nftAddress and optional nft and comment. fromJson collects each field
 * into a local and records in a bit mask which optional fields appeared. It then calls the
 * constructor directly when both optional fields were seen. Otherwise it calls Kotlin's
 * default-arguments constructor through reflection, so absent fields take their declared defaults;
 * that constructor is looked up once and cached. toJson writes all five fields in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigInteger

internal class ApiParsedPayload_ApiNftOwnershipAssignedPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiParsedPayload.ApiNftOwnershipAssignedPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queryId",
      "prevOwner",
      "nftAddress",
      "nft",
      "comment")

  private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java,
      emptySet(), "queryId")

  /**
   * One adapter serves both required strings, prevOwner and nftAddress; the null check after each
   * read is what rejects a JSON null for them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prevOwner")

  private val nftAdapter: JsonAdapter<ApiNft?> = moshi.adapter(ApiNft::class.java, emptySet(), "nft")

  private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  @Volatile
  private var constructorRef:
      Constructor<ApiParsedPayload.ApiNftOwnershipAssignedPayload>? = null

  override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiNftOwnershipAssignedPayload {
    reader.beginObject()

    var queryId: BigInteger? = null
    var prevOwner: String? = null
    var nftAddress: String? = null
    var nft: ApiNft? = null
    var comment: String? = null
    // Each optional property that was present clears its bit; the default-args constructor reads the mask.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId",
              reader)
        }
        1 -> {
          prevOwner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prevOwner",
              "prevOwner", reader)
        }
        2 -> {
          nftAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nftAddress",
              "nftAddress", reader)
        }
        3 -> {
          nft = nftAdapter.fromJson(reader)

          // Bit 3 is nft's 0-based index among the constructor parameters. Clearing it tells the
          // default-arguments constructor to use the passed value, even a JSON null, instead of
          // the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          comment = commentAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, so it means both nft and comment appeared.
    // Example: JSON carrying only nft leaves the mask at 0xfffffff7, so the else branch runs and
    // comment gets its default.
    if (mask0 == 0xffffffe7.toInt()) {
      return ApiParsedPayload.ApiNftOwnershipAssignedPayload(
          queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
          prevOwner = prevOwner ?: throw Util.missingProperty("prevOwner", "prevOwner", reader),
          nftAddress = nftAddress ?: throw Util.missingProperty("nftAddress", "nftAddress", reader),
          nft = nft,
          comment = comment
      )
    } else {
      val localConstructor: Constructor<ApiParsedPayload.ApiNftOwnershipAssignedPayload>? =
          constructorRef
      val constructor = localConstructor ?: ApiParsedPayload.ApiNftOwnershipAssignedPayload::class.java.getDeclaredConstructor(BigInteger::class.java,
          String::class.java,
          String::class.java,
          ApiNft::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Required fields are still checked here in argument order, so a missing queryId is reported
      // before a missing prevOwner. The trailing mask and null fill the Int and
      // DefaultConstructorMarker parameters.
      return constructor.newInstance(queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
          prevOwner ?: throw Util.missingProperty("prevOwner", "prevOwner", reader),
          nftAddress ?: throw Util.missingProperty("nftAddress", "nftAddress", reader), nft, comment,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiNftOwnershipAssignedPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("queryId")
    queryIdAdapter.toJson(writer, value.queryId)

    writer.name("prevOwner")
    stringAdapter.toJson(writer, value.prevOwner)

    writer.name("nftAddress")
    stringAdapter.toJson(writer, value.nftAddress)

    writer.name("nft")
    nftAdapter.toJson(writer, value.nft)

    writer.name("comment")
    commentAdapter.toJson(writer, value.comment)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(69).append(
      "GeneratedJsonAdapter(ApiParsedPayload.ApiNftOwnershipAssignedPayload)").toString()
}
