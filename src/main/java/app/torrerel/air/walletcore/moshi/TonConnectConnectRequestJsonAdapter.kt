/*
 * Converts TonConnectConnectRequest to and from a JSON object with keys manifestUrl and items,
 * passing each item through the adapter Moshi supplies for TonConnectConnectItem. Both fields are
 * required, so fromJson needs no bitmask or reflective constructor. It collects the values, skips
 * unknown keys, and rejects null or missing fields. toJson writes both keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Cosa: adapter Moshi per `TonConnectConnectRequest`.
 */
class TonConnectConnectRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TonConnectConnectRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("manifestUrl", "items")
    private val manifestUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "manifestUrl")
    /**
     * Built from the parameterized type List<TonConnectConnectItem>, so element conversion is
     * resolved through the adapter registered for the item class.
     */
    private val itemsAdapter: JsonAdapter<List<TonConnectConnectItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TonConnectConnectItem::class.java),
        emptySet(),
        "items"
    )

    /**
     * Cosa: legge un payload connect request.
     * Perché: garantisce campi obbligatori `manifestUrl` e `items`.
     */
    override fun fromJson(reader: JsonReader): TonConnectConnectRequest? {
        var manifestUrl: String? = null
        var items: List<TonConnectConnectItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    manifestUrl = manifestUrlAdapter.fromJson(reader)
                    if (manifestUrl == null) throw Util.unexpectedNull("manifestUrl", "manifestUrl", reader)
                }
                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    // An explicit JSON null list is rejected here, while an empty array passes and
                    // yields an empty list.
                    if (items == null) throw Util.unexpectedNull("items", "items", reader)
                }
                -1 -> {
                    // For unknown keys, both the name and the value are consumed, which keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked only after endObject, once the whole object has been read and
        // unknown keys skipped.
        if (manifestUrl == null) throw Util.missingProperty("manifestUrl", "manifestUrl", reader)
        if (items == null) throw Util.missingProperty("items", "items", reader)
        return TonConnectConnectRequest(manifestUrl, items)
    }

    /**
     * Cosa: serializza un payload connect.
     */
    override fun toJson(writer: JsonWriter, value: TonConnectConnectRequest?) {
        // A null top-level value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("manifestUrl")
        manifestUrlAdapter.toJson(writer, value.manifestUrl)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TonConnectConnectRequest)"
}
