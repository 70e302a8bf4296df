/*
 * Converts ApiAddAllFoundSubwalletsResult to and from a JSON object holding one required results
 * list. fromJson skips unknown keys and calls the constructor directly, since the class has no
 * defaulted parameters to track in a mask.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ApiAddAllFoundSubwalletsResultJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ApiAddAllFoundSubwalletsResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * The element type is ApiCreateValteTecResult even though the property is List<*>, so each
     * element is parsed as that class.
     */
    private val resultsAdapter: JsonAdapter<List<*>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ApiCreateValteTecResult::class.java), emptySet(), "results")

    override fun fromJson(reader: JsonReader): ApiAddAllFoundSubwalletsResult {
        var result0: List<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for results fails at once, with the key named in the error.
                0 -> {
                    // results
                    result0 = resultsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("results", "results", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If results never appeared, missingProperty fails here, after the whole object has been
        // read; a repeated key keeps its last list.
        return ApiAddAllFoundSubwalletsResult(
                results = result0 ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiAddAllFoundSubwalletsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The list is written back through the same adapter that reads it.
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    /**
     * 52 matches the length of the produced text and serves only as the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ApiAddAllFoundSubwalletsResult").append(')')
    }
}
