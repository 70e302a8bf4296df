/*
 * Converts between a JSON object of five string fields and ApiUpdate.ApiUpdateOpenSend. fromJson
 * stores each known key's string or null in one slot of a five-entry array, chosen by the key's
 * position in options, and skips unknown keys. It then requires only promiseId and toAddress.
 * toJson writes all five names in the options order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes ApiUpdate.ApiUpdateOpenSend; amount, tokenSlug and comment may be missing or null, unknown keys are skipped. */
class ApiUpdate_ApiUpdateOpenSendJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateOpenSend>() {
    /**
     * The order here fixes the slots: values[0] is promiseId through values[4] comment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promiseId", "toAddress", "amount", "tokenSlug", "comment")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateOpenSend {
        val values = arrayOfNulls<String>(5)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index < 0) {
                reader.skipName()
                reader.skipValue()
            } else {
                // A repeated key overwrites its slot, so the last occurrence wins.
                values[index] = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
            }
        }
        reader.endObject()
        // Slots 0 and 1 are checked only here, so a JSON null promiseId or toAddress is reported
        // as missing.
        return ApiUpdate.ApiUpdateOpenSend(
            values[0] ?: throw Util.missingProperty("promiseId", "promiseId", reader),
            values[1] ?: throw Util.missingProperty("toAddress", "toAddress", reader),
            values[2],
            values[3],
            values[4],
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateOpenSend?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("promiseId").value(value_.promiseId)
        writer.name("toAddress").value(value_.toAddress)
        writer.name("amount").value(value_.amount)
        writer.name("tokenSlug").value(value_.tokenSlug)
        writer.name("comment").value(value_.comment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateOpenSend)"
}
