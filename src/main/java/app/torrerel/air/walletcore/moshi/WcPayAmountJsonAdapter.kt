/*
 * Converts between a JSON object and WcPayAmount in the same way as
 * MApiLedgerAccountInfoJsonAdapter: fromJson gathers value, display and unit into locals, skips
 * unknown keys, and constructs WcPayAmount once the object closes; toJson always writes the three
 * keys in this order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes WcPayAmount. value and display are required; unit stays null when absent.
 */
class WcPayAmountJsonAdapter(moshi: Moshi) : JsonAdapter<WcPayAmount>() {
    /**
     * Positions 0, 1 and 2 are the branches of the when in fromJson, so they must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "display", "unit")

    /**
     * Non-null string adapter, used only for value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    private val displayAdapter: JsonAdapter<WcPayAmountDisplay> =
        moshi.adapter(WcPayAmountDisplay::class.java, emptySet(), "display")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): WcPayAmount {
        var value: String? = null
        var display: WcPayAmountDisplay? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for value throws unexpectedNull at once; an absent value throws
                // missingProperty once the object is read. The same two cases apply to display.
                0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
                1 -> display = displayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("display", "display", reader)
                2 -> unit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped by name and value together, so the loop stays in
                    // step with the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WcPayAmount(
            value = value ?: throw Util.missingProperty("value", "value", reader),
            display = display ?: throw Util.missingProperty("display", "display", reader),
            unit = unit,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WcPayAmount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("display")
        displayAdapter.toJson(writer, value_.display)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WcPayAmount)"
}
