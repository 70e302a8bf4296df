/*
 * Converts MApiSwapCexCreateTransactionRequest to and from a JSON object with eleven keys.
 * fromJson walks the object once, matches each key against a fixed option list, holds each value
 * in a local and skips unknown keys. Non-null properties fail both on an explicit JSON null and
 * when absent, while a bitmask records whether historyAddress and cexLabel were present. When both
 * were present the primary constructor is called directly. Otherwise a Kotlin default-arguments
 * constructor is found reflectively, cached and used, so absent ones take their declared defaults.
 * toJson always writes every key in one fixed order.
 */
package app.torrerel.air.walletcore.moshi

import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MApiSwapCexCreateTransactionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapCexCreateTransactionRequest>() {
    /**
     * Key order here fixes the indexes that selectName returns, so the when branches in fromJson
     * must change in step with any edit to this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "from",
        "fromAmount",
        "fromAddress",
        "historyAddress",
        "cexLabel",
        "to",
        "toAmount",
        "toAddress",
        "payoutExtraId",
        "swapFee",
        "networkFee",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "from",
    )

    /**
     * Shared by fromAmount and swapFee, whose null results fromJson rejects.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "fromAmount",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "historyAddress",
    )

    private val nullableDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "toAmount",
    )

    /**
     * javaObjectType requests the boxed Double so that networkFee can hold null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "networkFee",
    )

    @Volatile
    private var cachedConstructor: Constructor<MApiSwapCexCreateTransactionRequest>? = null

    override fun fromJson(reader: JsonReader): MApiSwapCexCreateTransactionRequest {
        var from: String? = null
        var fromAmount: BigDecimal? = null
        var fromAddress: String? = null
        var historyAddress: String? = null
        var cexLabel: String? = null
        var to: String? = null
        var toAmount: BigDecimal? = null
        var toAddress: String? = null
        var payoutExtraId: String? = null
        var swapFee: BigDecimal? = null
        var networkFee: Double? = null
        // All bits start set; clearing bit 3 or bit 4 marks historyAddress or cexLabel, the fourth
        // and fifth constructor parameters, as supplied, and a bit left set asks the default
        // constructor for the declared default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    from = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails here, naming the
                    // property and the reader path; an absent key is caught later by
                    // missingProperty.
                    if (from == null) {
                        throw unexpectedNull("from", "from", reader)
                    }
                }
                1 -> {
                    fromAmount = decimalAdapter.fromJson(reader)
                    if (fromAmount == null) {
                        throw unexpectedNull("fromAmount", "fromAmount", reader)
                    }
                }
                2 -> {
                    fromAddress = stringAdapter.fromJson(reader)
                    if (fromAddress == null) {
                        throw unexpectedNull("fromAddress", "fromAddress", reader)
                    }
                }
                3 -> {
                    historyAddress = nullableStringAdapter.fromJson(reader)
                    // 0x0008 is bit 3, which matches the position of historyAddress among the
                    // constructor parameters.
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    cexLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    to = stringAdapter.fromJson(reader)
                    if (to == null) {
                        throw unexpectedNull("to", "to", reader)
                    }
                }
                // Unlike historyAddress and cexLabel, toAmount is not tracked in mask0; a missing
                // key just leaves the local null.
                6 -> toAmount = nullableDecimalAdapter.fromJson(reader)
                7 -> {
                    toAddress = stringAdapter.fromJson(reader)
                    if (toAddress == null) {
                        throw unexpectedNull("toAddress", "toAddress", reader)
                    }
                }
                8 -> payoutExtraId = nullableStringAdapter.fromJson(reader)
                9 -> {
                    swapFee = decimalAdapter.fromJson(reader)
                    if (swapFee == null) {
                        throw unexpectedNull("swapFee", "swapFee", reader)
                    }
                }
                10 -> networkFee = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a key outside options, so skipName and then
                    // skipValue drop the whole pair and parsing goes on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is every bit except 3 and 4 (0x18): -1 and ~0x8 and ~0x10 gives exactly this
        // value, which happens only when both historyAddress and cexLabel appeared. No defaults
        // are then needed, and the primary constructor runs without reflection.
        if (mask0 == 0xffffffe7.toInt()) {
            return MApiSwapCexCreateTransactionRequest(
                from = from ?: throw missingProperty("from",
                    "from", reader),
                fromAmount = fromAmount ?: throw missingProperty("fromAmount",
                    "fromAmount", reader),
                fromAddress = fromAddress ?: throw missingProperty("fromAddress",
                    "fromAddress", reader),
                historyAddress = historyAddress,
                cexLabel = cexLabel,
                to = to ?: throw missingProperty("to", "to", reader),
                toAmount = toAmount,
                toAddress = toAddress ?: throw missingProperty("toAddress",
                    "toAddress", reader),
                payoutExtraId = payoutExtraId,
                swapFee = swapFee ?: throw missingProperty("swapFee",
                    "swapFee", reader),
                networkFee = networkFee,
            )
        }
        // The signature mirrors the Kotlin default-arguments constructor: the eleven properties in
        // declaration order, then the Int mask, then the DefaultConstructorMarker.
        val localConstructor: Constructor<MApiSwapCexCreateTransactionRequest> =
            this.cachedConstructor ?: MApiSwapCexCreateTransactionRequest::class.java.getDeclaredConstructor(
                String::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.cachedConstructor = it }
        // Required values are still null-checked before the reflective call, so a missing key
        // throws missingProperty rather than a reflection error.
        return localConstructor.newInstance(
            from ?: throw missingProperty("from", "from", reader),
            fromAmount ?: throw missingProperty("fromAmount", "fromAmount", reader),
            fromAddress ?: throw missingProperty("fromAddress",
                "fromAddress", reader),
            historyAddress,
            cexLabel,
            to ?: throw missingProperty("to", "to", reader),
            toAmount,
            toAddress ?: throw missingProperty("toAddress",
                "toAddress", reader),
            payoutExtraId,
            swapFee ?: throw missingProperty("swapFee",
                "swapFee", reader),
            networkFee,
            mask0, // Mask.
            null, // DefaultConstructorMarker.
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MApiSwapCexCreateTransactionRequest?,
    ) {
        // Only a non-null instance can be written; nullSafe() makes the wrapping adapter emit JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as options, and nullable properties go through
        // the nullable adapters.
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)

        writer.name("fromAmount")
        decimalAdapter.toJson(writer, value.fromAmount)

        writer.name("fromAddress")
        stringAdapter.toJson(writer, value.fromAddress)

        writer.name("historyAddress")
        nullableStringAdapter.toJson(writer, value.historyAddress)

        writer.name("cexLabel")
        nullableStringAdapter.toJson(writer, value.cexLabel)

        writer.name("to")
        stringAdapter.toJson(writer, value.to)

        writer.name("toAmount")
        nullableDecimalAdapter.toJson(writer, value.toAmount)

        writer.name("toAddress")
        stringAdapter.toJson(writer, value.toAddress)

        writer.name("payoutExtraId")
        nullableStringAdapter.toJson(writer, value.payoutExtraId)

        writer.name("swapFee")
        decimalAdapter.toJson(writer, value.swapFee)

        writer.name("networkFee")
        nullableDoubleAdapter.toJson(writer, value.networkFee)

        writer.endObject()
    }

    /**
     * 57 is the exact length of the appended text.
     */
    override fun toString(): String = StringBuilder(57).append("GeneratedJsonAdapter(MApiSwapCexCreateTransactionRequest)").toString()
}
