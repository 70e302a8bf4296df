/*
 * Converts between a JSON object holding accountId, an optional chain and an activities array and
 * ApiUpdate.ApiUpdateNewActivities. fromJson collects each known key into a local as it appears
 * and skips the rest. It checks the required fields only after endObject, so keys may come in any
 * order. The activities array goes through a List<MApiTransaction> adapter taken from the Moshi
 * instance at construction. toJson writes accountId, chain and activities in that order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.MApiTransaction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes ApiUpdate.ApiUpdateNewActivities; chain may be missing or null, unknown keys are skipped. */
class ApiUpdate_ApiUpdateNewActivitiesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateNewActivities>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "chain", "activities")
    private val activitiesAdapter: JsonAdapter<List<MApiTransaction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MApiTransaction::class.java), emptySet(), "activities")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateNewActivities {
        var accountId: String? = null
        var chain: String? = null
        var activities: List<MApiTransaction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is unknown and
            // left unread.
            when (reader.selectName(options)) {
                0 -> accountId = reader.nextString()
                // Peeking first lets a JSON null give a null chain; nextString alone would throw
                // on it.
                1 -> chain = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
                // An explicit null list fails at once; an absent one fails after the loop.
                2 -> activities = activitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activities", "activities", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUpdate.ApiUpdateNewActivities(
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            chain,
            activities ?: throw Util.missingProperty("activities", "activities", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateNewActivities?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accountId").value(value_.accountId)
        writer.name("chain").value(value_.chain)
        writer.name("activities")
        activitiesAdapter.toJson(writer, value_.activities)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateNewActivities)"
}
