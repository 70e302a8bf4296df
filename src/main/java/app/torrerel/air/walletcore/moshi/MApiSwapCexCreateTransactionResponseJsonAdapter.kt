/*
 * Reads and writes MApiSwapCexCreateTransactionResponse as a JSON object with one required key,
 * swap. The nested object is handed to the adapter that Moshi supplies for MApiSwapHistoryItem.
 * fromJson skips every other key and builds the response through its constructor without
 * reflection.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MApiSwapCexCreateTransactionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapCexCreateTransactionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("swap")

    private val swapHistoryItemAdapter: JsonAdapter<MApiSwapHistoryItem> = moshi.adapter(
        MApiSwapHistoryItem::class.java,
        emptySet(),
        "swap",
    )

    override fun fromJson(reader: JsonReader): MApiSwapCexCreateTransactionResponse {
        var swap: MApiSwapHistoryItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for swap fails at once, while an absent key fails after
                    // endObject through missingProperty.
                    swap = swapHistoryItemAdapter.fromJson(reader)
                    if (swap == null) {
                        throw unexpectedNull("swap", "swap", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MApiSwapCexCreateTransactionResponse(
            swap = swap ?: throw missingProperty("swap", "swap", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MApiSwapCexCreateTransactionResponse?,
    ) {
        if (value == null) {
            // Null input throws here; wrap the adapter with nullSafe() to write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("swap")
        swapHistoryItemAdapter.toJson(writer, value.swap)

        writer.endObject()
    }

    /**
     * 58 equals the length of the appended text.
     */
    override fun toString(): String = StringBuilder(58).append("GeneratedJsonAdapter(MApiSwapCexCreateTransactionResponse)").toString()
}
