/*
 * Converts MApiSwapTransactionIds to and from a JSON object whose two keys each hold a nested
 * transaction reference. fromJson records which keys were present in a bit mask. When both keys
 * were present it calls the primary constructor. Otherwise it calls the reflective defaults
 * constructor, found once and kept in cachedConstructor, so each absent property takes its
 * declared default of null. toJson writes both keys through one shared reference adapter.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MApiSwapTransactionIdsJsonAdapter(moshi: Moshi) :
    JsonAdapter<MApiSwapTransactionIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("outgoing", "incoming")

    /**
     * One adapter serves both properties. It is requested as nullable, so a JSON null value is
     * accepted.
     */
    private val transactionRefAdapter: JsonAdapter<MApiSwapTransactionRef?> = moshi.adapter<MApiSwapTransactionRef?>(
        MApiSwapTransactionRef::class.java,
        emptySet(),
        "outgoing"
    )

    @Volatile
    private var cachedConstructor: Constructor<MApiSwapTransactionIds>? = null

    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(MApiSwapTransactionIds)") }

    override fun fromJson(reader: JsonReader): MApiSwapTransactionIds {
        reader.beginObject()

        // Each property that was present clears its bit; -1 means none were read
        var mask = -1
        var outgoing: MApiSwapTransactionRef? = null

        var incoming: MApiSwapTransactionRef? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    outgoing = transactionRefAdapter.fromJson(reader)
                    // Bit 0 matches the parameter position of outgoing and bit 1 that of incoming.
                    // A key seen with a JSON null still clears its bit.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    incoming = transactionRefAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }

        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, which means both keys were present.
        if (mask == -4) {
            return MApiSwapTransactionIds(outgoing, incoming)
        }

        // Otherwise the synthetic defaults constructor fills in the missing values
        var constructor: Constructor<MApiSwapTransactionIds>? = cachedConstructor

        if (constructor == null) {
            // Lists the two property types, then the Int mask and the marker, in the order
            // newInstance receives its arguments below.
            val arrayOfClass = arrayOf(
                MApiSwapTransactionRef::class.java,
                MApiSwapTransactionRef::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructor = MApiSwapTransactionIds::class.java.getDeclaredConstructor(*arrayOfClass)
            this.cachedConstructor = constructor
        }

        // Example: input with only "incoming" gives mask -2, which leaves bit 0 set, so outgoing
        // takes its default of null. Because both defaults are null, the result equals what
        // passing the nulls to the primary constructor would give.
        return constructor.newInstance(outgoing, incoming, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MApiSwapTransactionIds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("outgoing")
        transactionRefAdapter.toJson(writer, value.outgoing)

        writer.name("incoming")
        transactionRefAdapter.toJson(writer, value.incoming)

        writer.endObject()
    }
}
