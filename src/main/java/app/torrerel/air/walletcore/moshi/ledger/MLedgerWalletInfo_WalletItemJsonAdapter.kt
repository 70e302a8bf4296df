/*
 * Converts MLedgerWalletInfo.WalletItem to and from a JSON object for the wallet field of
 * MLedgerWalletInfoJsonAdapter. Keys may come in any order and unknown ones are skipped; index,
 * address and version are required, while publicKey, isInitialized and authToken may be absent or
 * null. Writing emits all six keys in a fixed order, with the two string fields and the boolean
 * each using the adapter that matches their nullability.
 */
package app.torrerel.air.walletcore.moshi.ledger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MLedgerWalletInfo_WalletItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MLedgerWalletInfo.WalletItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("index", "address", "publicKey", "version", "isInitialized", "authToken")

  private val indexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  /**
   * This non-null string adapter is shared by address and version, while the nullable fields use
   * nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "publicKey")

  /**
   * javaObjectType selects the boxed java.lang.Boolean, so isInitialized can be read and written
   * as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isInitialized")

  override fun toString(): String = "GeneratedJsonAdapter(MLedgerWalletInfo.WalletItem)"

  override fun fromJson(reader: JsonReader): MLedgerWalletInfo.WalletItem {
    // Example: {"index":2,"address":"a","version":"v","extra":1} sets three locals, skips extra,
    // and leaves publicKey, isInitialized and authToken null.
    var index: Int? = null
    var address: String? = null
    var publicKey: String? = null
    var version: String? = null
    var isInitialized: Boolean? = null
    var authToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A null index is rejected here even though the key is present.
          index = indexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        }
        1 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
        }
        2 -> {
          publicKey = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // version sits between optional fields in key order but is required, just like address.
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        }
        4 -> {
          isInitialized = booleanAdapter.fromJson(reader)
        }
        5 -> {
          authToken = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in constructor argument order, so if several are missing the
    // error names index first.
    return MLedgerWalletInfo.WalletItem(
      index = index ?: throw Util.missingProperty("index", "index", reader),
      address = address ?: throw Util.missingProperty("address", "address", reader),
      publicKey = publicKey,
      version = version ?: throw Util.missingProperty("version", "version", reader),
      isInitialized = isInitialized,
      authToken = authToken,
    )
  }

  override fun toJson(writer: JsonWriter, value: MLedgerWalletInfo.WalletItem?) {
    // Rejects a null item; the parent never passes one, because its wallet field is non-null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("index")
    indexAdapter.toJson(writer, value.index)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("publicKey")
    nullableStringAdapter.toJson(writer, value.publicKey)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("isInitialized")
    // A null isInitialized, like a null publicKey or authToken, still goes through its adapter,
    // which leaves output of the pair to the writer's serializeNulls setting.
    booleanAdapter.toJson(writer, value.isInitialized)
    writer.name("authToken")
    nullableStringAdapter.toJson(writer, value.authToken)
    writer.endObject()
  }
}
