/*
 * Converts one Cex object to and from a JSON object with Moshi. fromJson reads the keys once, in
 * any order, into local variables. For each of the five optional keys it meets, it clears one bit
 * in mask. Afterwards it calls the primary constructor when all five optional keys were seen. When
 * any optional key was absent, it calls the reflective defaults constructor, which is looked up
 * once and kept in cachedConstructor. The three delegate adapters come from the Moshi instance
 * passed in, and toJson writes all nine properties through them in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.moshi.MApiSwapHistoryItem.Cex
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Reads and writes Cex. payinAddress, payoutAddress, status and transactionId are required; the
 * other five are nullable and may be absent.
 */
class MApiSwapHistoryItem_CexJsonAdapter(moshi: Moshi) : JsonAdapter<Cex>() {
    /**
     * selectName reports a key's index in this table, from 0 for payinAddress to 8 for
     * payoutExtraId. The when branches and mask bits below are keyed to these indexes, so
     * inserting a key here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payinAddress",
        "payoutAddress",
        "payinExtraId",
        "status",
        "transactionId",
        "providerName",
        "supportUrl",
        "supportEmail",
        "payoutExtraId"
    )

    /**
     * One adapter serves all three required String properties. The trailing name only labels
     * errors from the adapter lookup and does not tie it to payinAddress. A JSON null can still
     * come back as null, which is why fromJson checks each result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "payinAddress"
    )

    /**
     * Serves all five optional String properties. A JSON null is stored as null and still counts
     * as a present key for the mask.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "payinExtraId"
    )

    /**
     * status is the only property of this type, and its result is null-checked like the required
     * strings.
     */
    private val statusAdapter: JsonAdapter<ApiTransactionStatus> = moshi.adapter<ApiTransactionStatus>(
        ApiTransactionStatus::class.java,
        emptySet(),
        "status"
    )

    @Volatile
    private var cachedConstructor: Constructor<Cex>? = null

    /**
     * The capacity 45 is exactly the length of the returned text.
     */
    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(MApiSwapHistoryItem.Cex)") }

    override fun fromJson(reader: JsonReader): Cex {
        reader.beginObject()
        // Each optional property that was present clears its bit; -1 means none were read
        var mask = -1

        var payinAddress: String? = null
        var payoutAddress: String? = null
        var payinExtraId: String? = null
        var status: ApiTransactionStatus? = null
        var transactionId: String? = null
        var providerName: String? = null
        var supportUrl: String? = null
        var supportEmail: String? = null
        var payoutExtraId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName does not match a name it leaves the name unconsumed, so the
                    // name is skipped before its value. Unknown keys are therefore ignored rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails at once through unexpectedNull. An absent key is
                    // different: it is caught only after the loop, by missingProperty.
                    payinAddress = stringAdapter.fromJson(reader)
                    if (payinAddress == null) {
                        throw Util.unexpectedNull(
                            "payinAddress",
                            "payinAddress",
                            reader
                        )
                    }
                }
                1 -> {
                    payoutAddress = stringAdapter.fromJson(reader)
                    if (payoutAddress == null) {
                        throw Util.unexpectedNull(
                            "payoutAddress",
                            "payoutAddress",
                            reader
                        )
                    }
                }
                2 -> {
                    // Clearing bit 2, the parameter position of payinExtraId, records that the key
                    // was present even when its value was null. An explicit null is therefore
                    // passed through instead of the default.
                    payinExtraId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                4 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    if (transactionId == null) {
                        throw Util.unexpectedNull(
                            "transactionId",
                            "transactionId",
                            reader
                        )
                    }
                }
                5 -> {
                    // Bits 5 to 8 follow the same rule: each bit number equals the property's
                    // index in options and its position in the constructor. A repeated key
                    // overwrites the earlier value, and clearing its bit again changes nothing.
                    providerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    supportUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    supportEmail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    payoutExtraId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
            }
        }

        // endObject consumes the closing brace before any constructor is chosen or any missing
        // property is reported.
        reader.endObject()

        // All optional properties were present, so the primary constructor can be used
        if (mask == -485) {
            // Reached only with mask -485, which is -1 minus 0x04+0x20+0x40+0x80+0x100 (484).
            if (payinAddress == null) {
                // Required values are still checked here because an absent required key leaves its
                // local null without touching mask. For example, input with every key except
                // payinAddress reaches this branch and fails on this check.
                throw Util.missingProperty(
                    "payinAddress",
                    "payinAddress",
                    reader
                )
            }
            if (payoutAddress == null) {
                throw Util.missingProperty(
                    "payoutAddress",
                    "payoutAddress",
                    reader
                )
            }
            if (status == null) {
                throw Util.missingProperty("status", "status", reader)
            }
            if (transactionId == null) {
                throw Util.missingProperty(
                    "transactionId",
                    "transactionId",
                    reader
                )
            }

            // The null checks above have smart-cast each required local to non-null, so they can
            // be passed straight to the primary constructor.
            @Suppress("UNCHECKED_CAST")
            return Cex(
                payinAddress,
                payoutAddress,
                payinExtraId,
                status,
                transactionId,
                providerName,
                supportUrl,
                supportEmail,
                payoutExtraId
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing optional values
        var constructor: Constructor<Cex>? = cachedConstructor

        // The lookup runs only on the first read that had an absent optional key; later reads take
        // the cached constructor.
        if (constructor == null) {
            // The synthetic defaults constructor takes the nine properties in declaration order,
            // an Int mask and the marker. A set bit makes that parameter take its default.
            constructor = Cex::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                ApiTransactionStatus::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.cachedConstructor = constructor
        }

        // These checks repeat those of the other branch because this path is taken whenever any
        // optional key was absent, whatever happened to the required keys.
        if (payinAddress == null) {
            throw Util.missingProperty(
                "payinAddress",
                "payinAddress",
                reader
            )
        }

        if (payoutAddress == null) {
            throw Util.missingProperty(
                "payoutAddress",
                "payoutAddress",
                reader
            )
        }

        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }

        if (transactionId == null) {
            throw Util.missingProperty(
                "transactionId",
                "transactionId",
                reader
            )
        }

        // mask keeps every bit the loop did not clear, so each absent optional parameter takes its
        // default. For example, with only supportUrl and supportEmail absent, mask is -1 -
        // (0x04+0x20+0x100) = -293, which leaves bits 6 and 7 set. Bits 0, 1, 3 and 4 are never
        // cleared, and the trailing null fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(
            payinAddress,
            payoutAddress,
            payinExtraId,
            status,
            transactionId,
            providerName,
            supportUrl,
            supportEmail,
            payoutExtraId,
            mask,
            null
        ) as Cex
    }

    /**
     * A null value is never written as JSON null by this method. Wrapping the adapter with
     * nullSafe() handles that case before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: Cex?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Keys are written in declaration order, matching the options table. Every key is written
        // on every call, the optional ones included.
        writer.name("payinAddress")
        stringAdapter.toJson(writer, value.payinAddress)

        writer.name("payoutAddress")
        stringAdapter.toJson(writer, value.payoutAddress)

        // A null optional value makes the delegate write a JSON null, and whether the key then
        // appears depends on the writer's serializeNulls setting.
        writer.name("payinExtraId")
        nullableStringAdapter.toJson(writer, value.payinExtraId)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)

        writer.name("providerName")
        nullableStringAdapter.toJson(writer, value.providerName)

        writer.name("supportUrl")
        nullableStringAdapter.toJson(writer, value.supportUrl)

        writer.name("supportEmail")
        nullableStringAdapter.toJson(writer, value.supportEmail)

        writer.name("payoutExtraId")
        nullableStringAdapter.toJson(writer, value.payoutExtraId)

        writer.endObject()
    }
}
