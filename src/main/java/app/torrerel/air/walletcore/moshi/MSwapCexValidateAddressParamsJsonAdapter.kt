/*
 * Reads and writes MSwapCexValidateAddressParams as a JSON object holding two required strings,
 * slug and address, using one String adapter. fromJson accepts the members in any order and
 * matches each name against the prebuilt options table. It skips unknown members and rejects a
 * JSON null for either field. Once the object closes, it requires both values to be present.
 * toJson writes slug and then address.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MSwapCexValidateAddressParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<MSwapCexValidateAddressParams?>() {
    /**
     * Name table whose indexes drive the when in fromJson: 0 is slug and 1 is address, so
     * reordering these names means renumbering those branches.
     */
    val options: JsonReader.Options
    // Shared by both fields, "slug" and "address".
    val stringAdapter: JsonAdapter<String>
    init { val options1 = JsonReader.Options.of("slug", "address")
  options = options1
  val adapter1: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "slug"
  )
  stringAdapter = adapter1
  }

    override fun fromJson(reader: JsonReader): MSwapCexValidateAddressParams? {
        var slug: String? = null
        var address: String? = null
        val reader1: JsonReader = reader

        reader1.beginObject()
        while (reader1.hasNext()) {
            // A repeated name overwrites the earlier value, so the last occurrence wins.
            when (reader1.selectName(options)) {
                -1 -> {
                    reader1.skipName()
                    reader1.skipValue()
                    continue
                }
                0 -> {
    slug = stringAdapter.fromJson(reader)
    if (slug == null) {
      throw Util.unexpectedNull(
        "slug",
        "slug",
        reader
      )
    }
    continue // Stay in this while loop
  }
                1 -> {
    address = stringAdapter.fromJson(reader)
    if (address == null) {
      throw Util.unexpectedNull(
        "address",
        "address",
        reader
      )
    }
    continue // Stay in this while loop
  }
            }
        }

        reader1.endObject()

        val slug1: String? = slug
        val address1: String? = address

    // This runs only after endObject, so an absent slug or address fails with missingProperty,
    // which differs from the unexpectedNull error raised for an explicit JSON null.
    return MSwapCexValidateAddressParams(
      slug = (slug1 ?: throw Util.missingProperty(
        "slug",
        "slug",
        reader
      )),address = (address1 ?: throw Util.missingProperty(
        "address",
        "address",
        reader
      )))
    }

    override fun toJson(writer: JsonWriter, value: MSwapCexValidateAddressParams?) {
        val writer1: JsonWriter = writer

          if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer1.beginObject()
        writer1.name("slug")
        val slug1: String = value.slug
        stringAdapter.toJson(writer1, slug1)

        writer1.name("address")
        stringAdapter.toJson(writer1, value.address)

        writer1.endObject()
        return
    }

    override fun toString(): String {
        // 51 is the exact length of the label: 21 characters of prefix, 29 for the class name and
        // 1 for the closing parenthesis.
        return StringBuilder(51).append("GeneratedJsonAdapter(MSwapCexValidateAddressParams)").toString()
    }
}
