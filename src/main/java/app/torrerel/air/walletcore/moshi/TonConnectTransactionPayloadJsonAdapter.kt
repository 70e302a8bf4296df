/*
 * Converts TonConnectTransactionPayload to and from a JSON object whose valid_until key maps to
 * validUntil, alongside network, from and messages. Each message is passed to the adapter Moshi
 * supplies for TonConnectTransactionMessage. fromJson records in a bitmask which of the three
 * optional keys appeared. It uses the public constructor only when all three appeared, and
 * otherwise the cached default-arguments constructor. messages is required on both paths.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Cosa: adapter Moshi per `TonConnectTransactionPayload`.
 */
class TonConnectTransactionPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<TonConnectTransactionPayload>() {
    /**
     * The JSON name valid_until sits at index 0, so branch 0 in fromJson fills validUntil.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valid_until", "network", "from", "messages")
    /**
     * Uses the boxed Long class to match the nullable validUntil parameter.
     */
    private val validUntilAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "validUntil")
    private val networkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "network")
    private val messagesAdapter: JsonAdapter<List<TonConnectTransactionMessage>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TonConnectTransactionMessage::class.java),
        emptySet(),
        "messages"
    )

    @Volatile
    private var cachedConstructor: Constructor<TonConnectTransactionPayload>? = null

    /**
     * Cosa: legge e valida il payload transazione.
     * Perché: `messages` è obbligatorio.
     */
    override fun fromJson(reader: JsonReader): TonConnectTransactionPayload? {
        var validUntil: Long? = null
        var network: String? = null
        var from: String? = null
        var messages: List<TonConnectTransactionMessage>? = null
        // Bits 0, 1 and 2 stand for validUntil, network and from. Each bit is cleared when its key
        // is read, even if the value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { validUntil = validUntilAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { network = networkAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                // from is read with networkAdapter, the same nullable String adapter used for
                // network.
                2 -> { from = networkAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> {
                    messages = messagesAdapter.fromJson(reader)
                    // An empty messages array is accepted; only null is rejected here.
                    if (messages == null) throw Util.unexpectedNull("messages", "messages", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value -8 is -1 with bits 0, 1 and 2 cleared, meaning all three optional keys
        // appeared, so no defaults are needed.
        if (mask0 == -8) {
            return TonConnectTransactionPayload(
                validUntil = validUntil,
                network = network,
                from = from,
                messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
            )
        }

        @Suppress("UNCHECKED_CAST")
        var localCtor = cachedConstructor
        if (localCtor == null) {
            val clazz = TonConnectTransactionPayload::class.java
            // The parameter types must match the default-arguments constructor exactly: boxed
            // Long, two Strings, List, then the Int mask and the marker class. A mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            localCtor = clazz.getDeclaredConstructor(
                Long::class.javaObjectType, String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = localCtor
        }

        // For example, if only messages was given, the mask stays -1, so validUntil, network and
        // from all take their declared defaults.
        return localCtor.newInstance(
            validUntil,
            network,
            from,
            messages ?: throw Util.missingProperty("messages", "messages", reader),
            mask0,
            null
        )
    }

    /**
     * Cosa: serializza payload transazione.
     */
    override fun toJson(writer: JsonWriter, value: TonConnectTransactionPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in declaration order, with validUntil under its JSON name
        // valid_until and from sharing networkAdapter.
        writer.beginObject()
        writer.name("valid_until")
        validUntilAdapter.toJson(writer, value.validUntil)
        writer.name("network")
        networkAdapter.toJson(writer, value.network)
        writer.name("from")
        networkAdapter.toJson(writer, value.from)
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TonConnectTransactionPayload)"
}
