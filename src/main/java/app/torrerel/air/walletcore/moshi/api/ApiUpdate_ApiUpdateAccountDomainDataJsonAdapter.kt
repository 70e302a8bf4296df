/*
 * Reads and writes the account domain update by hand, using one JsonReader.Options table and two
 * map adapters built once in the constructor. fromJson collects each known key into a local
 * variable, skips unknown keys, and then requires all three values. toJson always writes the three
 * keys in the same order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes ApiUpdate.ApiUpdateAccountDomainData; unknown keys are skipped. */
class ApiUpdate_ApiUpdateAccountDomainDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateAccountDomainData>() {
    /**
     * The index of each name in this table is the number that selectName returns, so the order
     * here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "expirationByAddress", "linkedAddressByAddress")
    /**
     * java.lang.Long is requested so that the map's values use Moshi's boxed Long adapter. For
     * example, {"EQ..":1700000000000} reads as one entry holding that number of milliseconds.
     */
    private val expirationsAdapter: JsonAdapter<Map<String, Long>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, java.lang.Long::class.java), emptySet(), "expirationByAddress")
    private val linksAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "linkedAddressByAddress")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateAccountDomainData {
        var accountId: String? = null
        var expirations: Map<String, Long>? = null
        var links: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // accountId is read with nextString directly rather than through an adapter.
                0 -> accountId = reader.nextString()
                // A JSON null here leaves expirations null, so fromJson reports the key as missing
                // once the object ends rather than as an unexpected null.
                1 -> expirations = expirationsAdapter.fromJson(reader)
                2 -> links = linksAdapter.fromJson(reader)
                else -> {
                    // When a name is not in the table, selectName returns -1 without consuming it,
                    // so the name and then its value must both be skipped before the loop can move
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object has been read, so an object with
        // keys in any order is accepted; a key that never appeared throws missingProperty here.
        return ApiUpdate.ApiUpdateAccountDomainData(
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            expirations ?: throw Util.missingProperty("expirationByAddress", "expirationByAddress", reader),
            links ?: throw Util.missingProperty("linkedAddressByAddress", "linkedAddressByAddress", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateAccountDomainData?) {
        // This adapter never writes null itself; callers that may hold a null value must wrap the
        // adapter in nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // accountId is written directly as a string, while the two maps go through their own
        // adapters.
        writer.name("accountId").value(value_.accountId)
        writer.name("expirationByAddress")
        expirationsAdapter.toJson(writer, value_.expirationByAddress)
        writer.name("linkedAddressByAddress")
        linksAdapter.toJson(writer, value_.linkedAddressByAddress)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateAccountDomainData)"
}
