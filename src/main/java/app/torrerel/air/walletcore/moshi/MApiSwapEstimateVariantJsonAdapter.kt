/*
 * Converts one swap estimate variant between a JSON object and MApiSwapEstimateVariant using
 * Moshi's streaming reader and writer. fromJson matches each key against the fixed options table
 * and decodes its value with one of four delegate adapters, which are fetched once from the Moshi
 * instance at construction. The object is built only after the whole JSON object has been read.
 * The four decimal amounts, networkFee and impact must be present and non-null, while
 * realNetworkFee and dexLabel may be missing or null. toJson writes the same eight keys back in
 * table order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class MApiSwapEstimateVariantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapEstimateVariant>() {
    /**
     * The order of these names fixes the integers selectName returns, so the when branches in
     * fromJson depend on it; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fromAmount",
        "toAmount",
        "toMinAmount",
        "swapFee",
        "networkFee",
        "realNetworkFee",
        "impact",
        "dexLabel",
    )

    /**
     * One BigDecimal adapter serves fromAmount, toAmount, toMinAmount and swapFee; the name passed
     * here only labels the lookup.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet<Annotation>(),
        "fromAmount",
    )

    /**
     * Looked up with the primitive double type and shared by networkFee and impact, both of which
     * are required.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "networkFee",
    )

    /**
     * Uses the boxed Double type so realNetworkFee can carry null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet<Annotation>(),
        "realNetworkFee",
    )

    private val dexLabelAdapter: JsonAdapter<ApiSwapDexLabel> = moshi.adapter(
        ApiSwapDexLabel::class.java,
        emptySet<Annotation>(),
        "dexLabel",
    )

    override fun toString(): String {
        // The capacity of 45 equals the length of the appended text, so the builder never has to
        // grow.
        return StringBuilder(45).append("GeneratedJsonAdapter(MApiSwapEstimateVariant)").toString()
    }

    override fun fromJson(reader: JsonReader): MApiSwapEstimateVariant {
        // Every field starts as null so that, after the loop, null on a required field means its
        // key never appeared.
        var fromAmount: BigDecimal? = null
        var toAmount: BigDecimal? = null
        var toMinAmount: BigDecimal? = null
        var swapFee: BigDecimal? = null
        var networkFee: Double? = null
        var realNetworkFee: Double? = null
        var impact: Double? = null
        var dexLabel: ApiSwapDexLabel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and then value, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    fromAmount = decimalAdapter.fromJson(reader)
                    // A key that is present with a null value fails here with unexpectedNull,
                    // while an absent key is caught after the loop with missingProperty; if a key
                    // repeats, the last value wins.
                    if (fromAmount == null) throw Util.unexpectedNull("fromAmount", "fromAmount", reader)
                }

                1 -> {
                    toAmount = decimalAdapter.fromJson(reader)
                    if (toAmount == null) throw Util.unexpectedNull("toAmount", "toAmount", reader)
                }

                2 -> {
                    toMinAmount = decimalAdapter.fromJson(reader)
                    if (toMinAmount == null) throw Util.unexpectedNull("toMinAmount", "toMinAmount", reader)
                }

                3 -> {
                    swapFee = decimalAdapter.fromJson(reader)
                    if (swapFee == null) throw Util.unexpectedNull("swapFee", "swapFee", reader)
                }

                4 -> {
                    networkFee = doubleAdapter.fromJson(reader)
                    if (networkFee == null) throw Util.unexpectedNull("networkFee", "networkFee", reader)
                }

                5 -> {
                    realNetworkFee = nullableDoubleAdapter.fromJson(reader)
                    // realNetworkFee is optional with no default
                }

                6 -> {
                    impact = doubleAdapter.fromJson(reader)
                    if (impact == null) throw Util.unexpectedNull("impact", "impact", reader)
                }

                7 -> {
                    dexLabel = dexLabelAdapter.fromJson(reader)
                    // dexLabel is optional with no default
                }
            }
        }
        reader.endObject()
        // Required fields still null here were never in the JSON; arguments are evaluated in
        // order, so an object holding only fromAmount throws missingProperty for toAmount first.
        return MApiSwapEstimateVariant(
            fromAmount = fromAmount ?: throw Util.missingProperty("fromAmount", "fromAmount", reader),
            toAmount = toAmount ?: throw Util.missingProperty("toAmount", "toAmount", reader),
            toMinAmount = toMinAmount ?: throw Util.missingProperty("toMinAmount", "toMinAmount", reader),
            swapFee = swapFee ?: throw Util.missingProperty("swapFee", "swapFee", reader),
            networkFee = networkFee ?: throw Util.missingProperty("networkFee", "networkFee", reader),
            realNetworkFee = realNetworkFee,
            impact = impact ?: throw Util.missingProperty("impact", "impact", reader),
            dexLabel = dexLabel,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MApiSwapEstimateVariant?) {
        // This adapter never writes a JSON null for the whole object; callers that need that wrap
        // it with nullSafe().
        if (value_ == null) throw NullPointerException(("value_ was null! Wrap in .nullSafe() to write nullable values."))
        writer.beginObject()
        writer.name("fromAmount")
        decimalAdapter.toJson(writer, value_.fromAmount)
        writer.name("toAmount")
        decimalAdapter.toJson(writer, value_.toAmount)
        writer.name("toMinAmount")
        decimalAdapter.toJson(writer, value_.toMinAmount)
        writer.name("swapFee")
        decimalAdapter.toJson(writer, value_.swapFee)
        writer.name("networkFee")
        doubleAdapter.toJson(writer, value_.networkFee)
        // realNetworkFee and dexLabel may be null, and whether such a pair reaches the output
        // depends on the writer's null-serialization setting.
        writer.name("realNetworkFee")
        nullableDoubleAdapter.toJson(writer, value_.realNetworkFee)
        writer.name("impact")
        doubleAdapter.toJson(writer, value_.impact)
        writer.name("dexLabel")
        dexLabelAdapter.toJson(writer, value_.dexLabel)
        writer.endObject()
    }
}
