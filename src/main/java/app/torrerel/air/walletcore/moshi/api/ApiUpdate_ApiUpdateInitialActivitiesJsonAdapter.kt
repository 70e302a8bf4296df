/*
 * Reads and writes the initial activities update. It builds one MApiTransaction list type and
 * reuses it both for mainActivities and as the value type of the bySlug map. fromJson gathers the
 * four keys in any order, skips unknown ones, and requires all of them once the object ends.
 * toJson writes the four keys in a fixed order, using the same adapters.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.MApiTransaction
import chains.Chain
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes ApiUpdate.ApiUpdateInitialActivities; unknown keys are skipped. */
class ApiUpdate_ApiUpdateInitialActivitiesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateInitialActivities>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "chain", "mainActivities", "bySlug")
    private val chainAdapter: JsonAdapter<Chain> = moshi.adapter(Chain::class.java, emptySet(), "chain")
    /**
     * Reusing this list type keeps mainActivities and each bySlug value on the same element type.
     * For example, {"ton":[...]} reads as the key "ton" mapped to a list of MApiTransaction.
     */
    private val listType = Types.newParameterizedType(List::class.java, MApiTransaction::class.java)
    private val listAdapter: JsonAdapter<List<MApiTransaction>> = moshi.adapter(listType, emptySet(), "mainActivities")
    /**
     * The map's value type is the parameterized list type, so Moshi composes the map adapter from
     * the list adapter.
     */
    private val bySlugAdapter: JsonAdapter<Map<String, List<MApiTransaction>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, listType), emptySet(), "bySlug")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateInitialActivities {
        var accountId: String? = null
        var chain: Chain? = null
        var mainActivities: List<MApiTransaction>? = null
        var bySlug: Map<String, List<MApiTransaction>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // accountId is read straight with nextString, while the other three keys go
                // through adapters.
                0 -> accountId = reader.nextString()
                // A JSON null for chain, mainActivities or bySlug fails at once with
                // unexpectedNull, naming that key.
                1 -> chain = chainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain", "chain", reader)
                2 -> mainActivities = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainActivities", "mainActivities", reader)
                3 -> bySlug = bySlugAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bySlug", "bySlug", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, after the whole object has been
        // read.
        return ApiUpdate.ApiUpdateInitialActivities(
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            chain ?: throw Util.missingProperty("chain", "chain", reader),
            mainActivities ?: throw Util.missingProperty("mainActivities", "mainActivities", reader),
            bySlug ?: throw Util.missingProperty("bySlug", "bySlug", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateInitialActivities?) {
        // Writing null is refused; wrap the adapter in nullSafe() when the value may be absent.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accountId").value(value_.accountId)
        writer.name("chain")
        chainAdapter.toJson(writer, value_.chain)
        writer.name("mainActivities")
        listAdapter.toJson(writer, value_.mainActivities)
        writer.name("bySlug")
        bySlugAdapter.toJson(writer, value_.bySlug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateInitialActivities)"
}
