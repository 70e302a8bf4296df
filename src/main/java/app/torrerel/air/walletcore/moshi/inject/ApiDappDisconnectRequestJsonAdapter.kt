/*
 * Converts ApiDappDisconnectRequest to and from a JSON object with one string key, requestId.
 * fromJson scans the object's keys, keeps the last requestId it sees and skips anything else, then
 * builds the request. toJson writes the single key back.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDappDisconnectRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDappDisconnectRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "requestId"
        )
    
    override fun fromJson(reader: JsonReader): ApiDappDisconnectRequest {
        var requestId: String? = null
        reader.beginObject()
        while (reader.hasNext()) 
        // Index 0 is the position of requestId in options. A JSON null there throws at once, while
        // unknown keys are skipped along with their values.
        when (reader.selectName(options)) {
            0 -> {
                requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Reaching here without any requestId key throws missingProperty, so {} fails while
        // {"requestId":"a","x":1} gives requestId a.
        return ApiDappDisconnectRequest(
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: ApiDappDisconnectRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")

        stringAdapter.toJson(writer, value.requestId)
        writer.endObject()
    }
    
    override fun toString(): String {
        return StringBuilder(46).append("GeneratedJsonAdapter(ApiDappDisconnectRequest)").toString()
    }
}
