/*
 * Converts between a JSON object with accountId, an optional chain and an nfts array and
 * ApiUpdate.ApiUpdateNfts. fromJson reads keys in any order into locals and skips unknown ones.
 * Only once the object is closed does it check that accountId and nfts were present. The nfts
 * array is handled by a List<ApiNft> adapter obtained from Moshi at construction. toJson writes
 * accountId, chain and nfts in that order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.ApiNft
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes ApiUpdate.ApiUpdateNfts; chain may be missing or null, unknown keys are skipped. */
class ApiUpdate_ApiUpdateNftsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateNfts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "chain", "nfts")
    private val nftsAdapter: JsonAdapter<List<ApiNft>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiNft::class.java), emptySet(), "nfts")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateNfts {
        var accountId: String? = null
        var chain: String? = null
        var nfts: List<ApiNft>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // nextString throws on a JSON null, so a null accountId fails here rather than as
                // missing.
                0 -> accountId = reader.nextString()
                1 -> chain = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
                2 -> nfts = nftsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nfts", "nfts", reader)
                else -> {
                    // An unknown name is consumed first, then its value of any shape, e.g. a
                    // nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUpdate.ApiUpdateNfts(
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            chain,
            nfts ?: throw Util.missingProperty("nfts", "nfts", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateNfts?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accountId").value(value_.accountId)
        // A null chain goes through value(String?), which treats it as a JSON null value.
        writer.name("chain").value(value_.chain)
        writer.name("nfts")
        nftsAdapter.toJson(writer, value_.nfts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateNfts)"
}
