package app.torrerel.air.walletcore.moshi

import app.db.l_2
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import util.Util
import java.io.IOException

class MApiSwapCexEstimateResponse_SwapEstimateErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapCexEstimateResponse.SwapEstimateError>() {
    private val options: l_2 = l_2.x("msg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    override fun fromJson(reader: JsonReader): MApiSwapCexEstimateResponse.SwapEstimateError {
        var msg: String? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.O()
                    reader.P()
                }

                // An explicit null for msg throws here, before any further keys are read.
                0 -> {
                    msg =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.m("msg", "msg", reader)
                }
            }
        }
        reader.i()
        // msg is still null here only when the key never appeared, and that case throws too, so a
        // SwapEstimateError always has a msg.
        return MApiSwapCexEstimateResponse.SwapEstimateError(
            msg = msg ?: throw Util.g("msg", "msg", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: MApiSwapCexEstimateResponse.SwapEstimateError?,
    ) {
        var value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.e()
        writer.j("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.g()
    }

    /**
     * Capacity 67 is exactly the length of the appended text.
     */
    override fun toString(): String =
        buildString(67) { append("GeneratedJsonAdapter(MApiSwapCexEstimateResponse.SwapEstimateError)") }
}
