/*
 * Converts TonConnectConnectItem to and from a JSON object with keys name and payload. fromJson
 * reads the keys in any order, skips unknown ones and records in a bitmask whether payload
 * appeared. It then builds the item directly, or through the default-arguments constructor, which
 * it looks up once and keeps in cachedConstructor. toJson writes both keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Cosa: Adapter Moshi per `TonConnectConnectItem`.
 */
class TonConnectConnectItemJsonAdapter(moshi: Moshi) : JsonAdapter<TonConnectConnectItem>() {
    /**
     * The index order matters: selectName returns 0 for name and 1 for payload, which matches the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "payload")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val payloadAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "payload")

    /**
     * Filled on the first read that lacks payload and reused afterwards. It is volatile so other
     * threads see the stored value, though concurrent first reads may each do the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<TonConnectConnectItem>? = null

    /**
     * Cosa: legge un oggetto item da payload connect.
     * Perché: supporta `payload` opzionale e mantiene validazione `name` obbligatorio.
     */
    override fun fromJson(reader: JsonReader): TonConnectConnectItem? {
        var name: String? = null
        var payload: String? = null
        // All bits start set. Bit 1 is cleared when payload appears, and while it stays set the
        // default-arguments constructor gives payload its declared default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader)
                    // A JSON null for name is rejected here, and a duplicate key overwrites the
                    // earlier value.
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    payload = payloadAdapter.fromJson(reader)
                    // Clears bit 1, so -1 and 0xFFFFFFFD gives -3.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A value of -3 means payload was present, so no default is needed and the public
        // constructor runs without reflection.
        if (mask0 == -3) {
            if (name == null) throw Util.missingProperty("name", "name", reader)
            return TonConnectConnectItem(name = name, payload = payload)
        }

        @Suppress("UNCHECKED_CAST")
        var ctor = cachedConstructor
        if (ctor == null) {
            val clazz = TonConnectConnectItem::class.java
            ctor = clazz.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = ctor
        }

        // The arguments are name, payload, the mask (bit 1 set means payload uses its default) and
        // a null marker. A missing name still throws before construction.
        return ctor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            payload,
            mask0,
            null
        )
    }

    /**
     * Cosa: serializza un item connect.
     */
    override fun toJson(writer: JsonWriter, value: TonConnectConnectItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TonConnectConnectItem)"
}
