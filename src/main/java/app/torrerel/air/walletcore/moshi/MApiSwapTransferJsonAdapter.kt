/*
 * Converts MApiSwapTransfer to and from a JSON object. fromJson fills locals from the keys in any
 * order and skips unknown ones. toAddress and amount must be present and non-null. payload may be
 * absent or null and becomes null either way, so the constructor is called directly without a
 * defaults mask. toJson writes all three keys in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MApiSwapTransferJsonAdapter(moshi: Moshi) : JsonAdapter<MApiSwapTransfer>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "toAddress",
        "amount",
        "payload"
    )

    /**
     * Shared by toAddress and amount; the trailing name only labels lookup errors. amount is held
     * as a String, not as a number type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "toAddress"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "payload"
    )

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(MApiSwapTransfer)") }

    override fun fromJson(reader: JsonReader): MApiSwapTransfer {
        reader.beginObject()

        var toAddress: String? = null
        var amount: String? = null
        var payload: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so it is skipped
                    // together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once, while an absent key is reported only after
                    // the loop.
                    toAddress = stringAdapter.fromJson(reader)
                    if (toAddress == null) {
                        throw Util.unexpectedNull(
                            "toAddress",
                            "toAddress",
                            reader
                        )
                    }
                }
                1 -> {
                    amount = stringAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                // payload accepts a JSON null and is never checked, so an absent key and an
                // explicit null both give null.
                2 -> payload = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Reached only when the key never appeared, because a null value was already rejected
        // inside the loop.
        if (toAddress == null) {
            throw Util.missingProperty(
                "toAddress",
                "toAddress",
                reader
            )
        }

        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }

        return MApiSwapTransfer(
            toAddress = toAddress,
            amount = amount,
            payload = payload,
        )
    }

    override fun toJson(writer: JsonWriter, value: MApiSwapTransfer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("toAddress")
        stringAdapter.toJson(writer, value.toAddress)

        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)

        writer.name("payload")
        // A null payload is written as JSON null, and whether the key appears then depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.payload)

        writer.endObject()
    }
}
