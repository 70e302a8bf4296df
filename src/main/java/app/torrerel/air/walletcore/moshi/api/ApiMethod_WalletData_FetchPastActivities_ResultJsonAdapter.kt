/*
 * Converts a FetchPastActivities.Result to and from a JSON object that holds an activities array
 * of MApiTransaction and a hasMore flag. fromJson passes the array to a list adapter obtained from
 * Moshi, which handles each element, and skips unknown keys. Both keys must be present and
 * non-null. There are no defaults, so construction goes straight to the primary constructor.
 * toJson writes the list and then the flag.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.torrerel.air.walletcore.moshi.MApiTransaction

class ApiMethod_WalletData_FetchPastActivities_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.WalletData.FetchPastActivities.Result>() {
    /**
     * selectName returns 0 for activities and 1 for hasMore, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activities", "hasMore")

    /**
     * The element type is built at runtime because List<MApiTransaction> loses its type argument to
     * erasure.
     */
    private val listAdapter: JsonAdapter<List<MApiTransaction>> = moshi.adapter(Types.newParameterizedType(List::class.java, MApiTransaction::class.java), emptySet(), "activities")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    override fun fromJson(reader: JsonReader): ApiMethod.WalletData.FetchPastActivities.Result {
        var activities: List<MApiTransaction>? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is accepted as an empty list; only a JSON null is rejected.
                    activities = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activities", "activities", reader)
                }
                1 -> {
                    // A null hasMore is rejected here rather than read as false.
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so when both keys are absent the error names
        // activities.
        return ApiMethod.WalletData.FetchPastActivities.Result(activities = activities ?: throw Util.missingProperty("activities", "activities", reader), hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiMethod.WalletData.FetchPastActivities.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activities")
        // Each list element is written by the element adapter inside listAdapter.
        listAdapter.toJson(writer, value_.activities)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    /**
     * The capacity of 69 equals the length of the label.
     */
    override fun toString(): String = StringBuilder(69).append("GeneratedJsonAdapter(ApiMethod.WalletData.FetchPastActivities.Result)").toString()
}
