/*
 * Converts MApiSwapEstimateRequest to and from JSON with Moshi, matching 12 known keys to child
 * adapters for strings, Float, BigDecimal, Boolean and WalletVersion. Reading requires from and to
 * and leaves any absent optional property null. Only toAddress and cexLabel are tracked in a
 * bitmask, because they are the only properties with defaults. When either of them is missing, a
 * cached reflective constructor that takes the mask supplies their defaults; otherwise the primary
 * constructor is called. toJson writes all 12 keys in options order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import wallet.WalletVersion
import java.io.IOException
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

class MApiSwapEstimateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapEstimateRequest>() {
    // Cached synthetic constructor used when toAddress or cexLabel were absent from the JSON.
    @Volatile
    private var constructor: Constructor<MApiSwapEstimateRequest>? = null

    /**
     * The position here is the selectName result, and toAddress at 6 and cexLabel at 7 match mask
     * bits 0x40 and 0x80.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "from",
            "to",
            "slippage",
            "fromAmount",
            "toAmount",
            "fromAddress",
            "toAddress",
            "cexLabel",
            "shouldTryDiesel",
            "walletVersion",
            "isFromAmountMax",
            "toncoinBalance",
        )

    /**
     * This adapter is used only for from and to, whose null results fromJson rejects.
     * nullableStringAdapter is the same lookup, used for the optional strings without that check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "from")

    /**
     * The boxed Float type lets slippage stay null.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType, emptySet(), "slippage")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "fromAmount")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fromAddress")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldTryDiesel")

    private val walletVersionAdapter: JsonAdapter<WalletVersion> =
        moshi.adapter(WalletVersion::class.java, emptySet(), "walletVersion")

    /**
     * Reads one object; unknown keys are skipped and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MApiSwapEstimateRequest {
        var from: String? = null
        var to: String? = null
        var slippage: Float? = null
        var fromAmount: BigDecimal? = null
        var toAmount: BigDecimal? = null
        var fromAddress: String? = null
        var toAddress: String? = null
        var cexLabel: String? = null
        var shouldTryDiesel: Boolean? = null
        var walletVersion: WalletVersion? = null
        var isFromAmountMax: Boolean? = null
        var toncoinBalance: String? = null

        reader.beginObject()
        // Only bits 6 and 7 are ever cleared. The remaining set bits are not consulted, because
        // those parameters have no defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required key fails immediately, naming the
                    // property and the JSON path.
                    from =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("from", "from", reader)
                }

                1 -> {
                    to =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("to", "to", reader)
                }

                // Optional keys without defaults need no mask bit, because being absent and being
                // null both leave the local null, and that is what the constructor receives.
                2 -> slippage = floatAdapter.fromJson(reader)

                3 -> fromAmount = bigDecimalAdapter.fromJson(reader)

                4 -> toAmount = bigDecimalAdapter.fromJson(reader)

                5 -> fromAddress = nullableStringAdapter.fromJson(reader)

                6 -> {
                    // Clearing 0x40 records that toAddress was given, even as null, so an explicit
                    // null is kept instead of the default.
                    toAddress = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x40.inv())
                }

                7 -> {
                    cexLabel = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x80.inv())
                }

                8 -> shouldTryDiesel = booleanAdapter.fromJson(reader)

                9 -> walletVersion = walletVersionAdapter.fromJson(reader)

                10 -> isFromAmountMax = booleanAdapter.fromJson(reader)

                11 -> toncoinBalance = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xFFFFFF3F is -1 with only 0x40 and 0x80 cleared, so the direct path runs only when both
        // toAddress and cexLabel were present. from and to are checked only after the whole object
        // is read, so missingProperty reports a key that never appeared.
        return if (mask == 0xFFFFFF3F.toInt()) {
            MApiSwapEstimateRequest(
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                slippage = slippage,
                fromAmount = fromAmount,
                toAmount = toAmount,
                fromAddress = fromAddress,
                toAddress = toAddress,
                cexLabel = cexLabel,
                shouldTryDiesel = shouldTryDiesel,
                walletVersion = walletVersion,
                isFromAmountMax = isFromAmountMax,
                toncoinBalance = toncoinBalance,
            )
        } else {
            // The constructor is looked up once and cached. Its parameter types are the 12
            // properties in declaration order, then the Int mask and DefaultConstructorMarker, and
            // they must change along with the data class.
            val constructorRef =
                this.constructor
                    ?: MApiSwapEstimateRequest::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Float::class.javaObjectType,
                            BigDecimal::class.java,
                            BigDecimal::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            WalletVersion::class.java,
                            Boolean::class.javaObjectType,
                            String::class.java,
                            Int::class.javaPrimitiveType!!,
                            DefaultConstructorMarker::class.java,
                        ).apply {
                            this@MApiSwapEstimateRequestJsonAdapter.constructor = this
                        }

            // There are 14 slots: 12 values, the mask at 12 and a null marker at 13. Example: JSON
            // with toAddress but no cexLabel leaves mask 0xFFFFFFBF, so bit 0x80 makes the
            // constructor use cexLabel's default of null.
            val arguments =
                arrayOfNulls<Any?>(14).apply {
                    // The required keys are checked again in this branch, because the mask says
                    // nothing about them.
                    this[0] = from ?: throw Util.missingProperty("from", "from", reader)
                    this[1] = to ?: throw Util.missingProperty("to", "to", reader)
                    this[2] = slippage
                    this[3] = fromAmount
                    this[4] = toAmount
                    this[5] = fromAddress
                    this[6] = toAddress
                    this[7] = cexLabel
                    this[8] = shouldTryDiesel
                    this[9] = walletVersion
                    this[10] = isFromAmountMax
                    this[11] = toncoinBalance
                    this[12] = mask
                    this[13] = null
                }

            val newInstance = constructorRef.newInstance(*arguments)
            newInstance
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: MApiSwapEstimateRequest?,
    ) {
        // Null input is rejected; wrap this adapter with nullSafe() to write nullable values.
        var value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Nullable properties are still passed to their adapters, and the writer's own null
        // setting decides whether they are emitted.
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.name("slippage")
        floatAdapter.toJson(writer, value.slippage)
        writer.name("fromAmount")
        bigDecimalAdapter.toJson(writer, value.fromAmount)
        writer.name("toAmount")
        bigDecimalAdapter.toJson(writer, value.toAmount)
        writer.name("fromAddress")
        nullableStringAdapter.toJson(writer, value.fromAddress)
        writer.name("toAddress")
        nullableStringAdapter.toJson(writer, value.toAddress)
        writer.name("cexLabel")
        nullableStringAdapter.toJson(writer, value.cexLabel)
        writer.name("shouldTryDiesel")
        booleanAdapter.toJson(writer, value.shouldTryDiesel)
        writer.name("walletVersion")
        walletVersionAdapter.toJson(writer, value.walletVersion)
        writer.name("isFromAmountMax")
        booleanAdapter.toJson(writer, value.isFromAmountMax)
        writer.name("toncoinBalance")
        nullableStringAdapter.toJson(writer, value.toncoinBalance)
        writer.endObject()
    }

    /**
     * A capacity of 45 matches the label's length.
     */
    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(MApiSwapEstimateRequest)") }
}
