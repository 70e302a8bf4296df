/*
 * Converts SwapEstimateError to and from a JSON object whose only known key is "msg", which must
 * be present and non-null when reading.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MApiSwapCexEstimateResponse_SwapEstimateErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapCexEstimateResponse.SwapEstimateError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * Unknown keys are skipped. An explicit null msg fails at once with unexpectedNull. A missing
     * msg fails after endObject with missingProperty. Either way, a parsed error always carries
     * text.
     */
    override fun fromJson(reader: JsonReader): MApiSwapCexEstimateResponse.SwapEstimateError {
        var msg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    msg =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("msg", "msg", reader)
                }
            }
        }
        reader.endObject()
        return MApiSwapCexEstimateResponse.SwapEstimateError(
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: MApiSwapCexEstimateResponse.SwapEstimateError?,
    ) {
        // Null input is rejected; wrap this adapter with nullSafe() to write nullable values.
        var value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.endObject()
    }

    /**
     * A capacity of 67 equals the label's length.
     */
    override fun toString(): String =
        buildString(67) { append("GeneratedJsonAdapter(MApiSwapCexEstimateResponse.SwapEstimateError)") }
}
