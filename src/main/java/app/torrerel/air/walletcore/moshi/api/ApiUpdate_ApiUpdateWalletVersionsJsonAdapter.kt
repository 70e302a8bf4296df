/*
 * Converts ApiUpdateWalletVersions to and from a JSON object with Moshi. Its two required strings
 * are read through one shared String adapter, and its required list of Version entries goes
 * through a list adapter that Moshi resolves from a parameterized MutableList type. All three keys
 * must appear with non-null values or reading throws. Unknown keys are skipped, and writing emits
 * the three names in a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ApiUpdate_ApiUpdateWalletVersionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateWalletVersions>() {
  public val options: JsonReader.Options = JsonReader.Options.of("accountId", "currentVersion",
      "versions")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")

  /**
   * The parameterized type lets Moshi supply a list adapter that reads and writes each element
   * with the adapter for Version.
   */
  public val versionsAdapter: JsonAdapter<MutableList<ApiUpdate.ApiUpdateWalletVersions.Version>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ApiUpdate.ApiUpdateWalletVersions.Version::class.java), emptySet(), "versions")

  override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletVersions {
    var accountId: String? = null
    var currentVersion: String? = null
    var versions: MutableList<ApiUpdate.ApiUpdateWalletVersions.Version>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)

        1 -> currentVersion = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentVersion", "currentVersion", reader)

        // Only a null list is rejected here; an empty JSON array passes and yields an empty list.
        2 -> versions = versionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versions",
            "versions", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked left to right, so when several keys are missing, the error names
    // accountId first.
    return ApiUpdate.ApiUpdateWalletVersions(
      accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
      currentVersion = currentVersion ?: throw Util.missingProperty("currentVersion", "currentVersion",
          reader),
      versions = versions ?: throw Util.missingProperty("versions", "versions", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletVersions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("currentVersion")
    stringAdapter.toJson(writer, value_.currentVersion)
    writer.name("versions")
    // The same list adapter is used here, so the element format on write mirrors the one on read.
    versionsAdapter.toJson(writer, value_.versions)
    writer.endObject()
  }

  /**
   * The capacity of 55 equals the length of the label.
   */
  override fun toString(): String = StringBuilder(55).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletVersions)").toString()
}
