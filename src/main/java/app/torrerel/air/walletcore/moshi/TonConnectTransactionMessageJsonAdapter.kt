/*
 * Converts TonConnectTransactionMessage to and from a JSON object with keys address, amount,
 * payload and stateInit. One String adapter serves both required fields and another serves both
 * optional ones. fromJson tracks in a bitmask which optional keys appeared. It calls the public
 * constructor when both appeared, and otherwise the cached default-arguments constructor. toJson
 * writes all four keys in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Cosa: adapter Moshi per `TonConnectTransactionMessage`.
 */
class TonConnectTransactionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<TonConnectTransactionMessage>() {
    /**
     * The selectName indices 0 to 3 follow this order and select the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "amount", "payload", "stateInit")
    private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")
    private val payloadAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "payload")

    /**
     * Looked up on the first read that lacks payload or stateInit, and reused afterwards.
     * Concurrent first reads may each store one.
     */
    @Volatile
    private var cachedConstructor: Constructor<TonConnectTransactionMessage>? = null

    /**
     * Cosa: legge una singola entry transazione (address/amount obbligatori).
     */
    override fun fromJson(reader: JsonReader): TonConnectTransactionMessage? {
        var address: String? = null
        var amount: String? = null
        var payload: String? = null
        var stateInit: String? = null
        // All bits start set. Bit 2 is cleared when payload appears and bit 3 when stateInit
        // appears. A bit that is still set tells the default-arguments constructor to use that
        // parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    if (address == null) throw Util.unexpectedNull("address", "address", reader)
                }
                1 -> {
                    // amount is read with addressAdapter, the same String adapter used for
                    // address, and a JSON null is rejected just below.
                    amount = addressAdapter.fromJson(reader)
                    if (amount == null) throw Util.unexpectedNull("amount", "amount", reader)
                }
                2 -> {
                    payload = payloadAdapter.fromJson(reader)
                    // Clears bit 2, so -1 and 0xFFFFFFFB gives -5.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    stateInit = payloadAdapter.fromJson(reader)
                    // Clears bit 3. With both bits cleared, -1 and not 4 and not 8 gives -13.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A value of -13 means payload and stateInit were both present, so every parameter is
        // supplied and reflection is skipped. A missing required field still throws
        // missingProperty.
        if (mask0 == -13) {
            return TonConnectTransactionMessage(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                payload = payload,
                stateInit = stateInit
            )
        }

        @Suppress("UNCHECKED_CAST")
        var localCtor = cachedConstructor
        if (localCtor == null) {
            val clazz = TonConnectTransactionMessage::class.java
            localCtor = clazz.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = localCtor
        }

        // For example, if only payload was given, the mask is -5 and bit 3 is still set, so
        // stateInit takes its declared default.
        return localCtor.newInstance(
            address ?: throw Util.missingProperty("address", "address", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            payload,
            stateInit,
            mask0,
            null
        )
    }

    /**
     * Cosa: serializza una entry transazione.
     */
    override fun toJson(writer: JsonWriter, value: TonConnectTransactionMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("amount")
        addressAdapter.toJson(writer, value.amount)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.name("stateInit")
        payloadAdapter.toJson(writer, value.stateInit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TonConnectTransactionMessage)"
}
