/*
 * Converts MApiSwapCexEstimateResponse to and from JSON with Moshi, reading each of 17 known keys
 * through one of four child adapters built from the Moshi instance. fromJson records which keys
 * appeared in a bitmask. It then calls the plain constructor when all 17 keys were present, and
 * otherwise a cached reflective defaults constructor that receives the mask. toJson writes every
 * property in the same key order. The key list, the when-branch indices, the mask bits and the
 * reflective parameter list must stay in step whenever a property is added or moved.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

class MApiSwapCexEstimateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapCexEstimateResponse>() {
    // Cached synthetic constructor used when some properties were absent from the JSON.
    @Volatile
    private var constructor: Constructor<MApiSwapCexEstimateResponse>? = null

    /**
     * The position of each name here is the value selectName returns, and it is also the bit that
     * fromJson clears; for example "fromAmount" is index 7 and clears 0x80.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "route",
            "cexLabel",
            "providerName",
            "termsOfUseUrl",
            "privacyPolicyUrl",
            "amlKycPolicyUrl",
            "from",
            "fromAmount",
            "to",
            "toAmount",
            "swapFee",
            "ourFee",
            "ourFeePercent",
            "ourFeeMode",
            "fromMin",
            "fromMax",
            "errors",
        )

    /**
     * One String adapter serves all ten string properties; fromJson applies no null check to its
     * results, so an explicit JSON null is stored as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "route")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "fromAmount")

    /**
     * The boxed Double type lets ourFeePercent be null instead of a primitive zero.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "ourFeePercent")

    /**
     * This adapter reads and writes a List of SwapEstimateError, handing each element to the
     * adapter Moshi resolves for that element type.
     */
    private val errorsAdapter: JsonAdapter<List<MApiSwapCexEstimateResponse.SwapEstimateError>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MApiSwapCexEstimateResponse.SwapEstimateError::class.java,
            ),
            emptySet(),
            "errors",
        )

    /**
     * Reads one JSON object. Unknown keys are skipped, and a repeated key keeps its last value. An
     * explicit null is stored as null and still counts as present, so it replaces the property's
     * default.
     */
    override fun fromJson(reader: JsonReader): MApiSwapCexEstimateResponse {
        var route: String? = null
        var cexLabel: String? = null
        var providerName: String? = null
        var termsOfUseUrl: String? = null
        var privacyPolicyUrl: String? = null
        var amlKycPolicyUrl: String? = null
        var from: String? = null
        var fromAmount: BigDecimal? = null
        var to: String? = null
        var toAmount: BigDecimal? = null
        var swapFee: BigDecimal? = null
        var ourFee: String? = null
        var ourFeePercent: Double? = null
        var ourFeeMode: String? = null
        var fromMin: BigDecimal? = null
        var fromMax: BigDecimal? = null
        var errors: List<MApiSwapCexEstimateResponse.SwapEstimateError>? = null

        reader.beginObject()
        // Starts with all 32 bits set. Each recognised key clears the bit at its options index, so
        // after the loop any set bits among the low 17 name the absent properties.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be skipped so the reader sits at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    route = stringAdapter.fromJson(reader)
                    mask = (mask and 1.inv())
                }

                1 -> {
                    cexLabel = stringAdapter.fromJson(reader)
                    mask = (mask and 2.inv())
                }

                2 -> {
                    providerName = stringAdapter.fromJson(reader)
                    mask = (mask and 4.inv())
                }

                3 -> {
                    termsOfUseUrl = stringAdapter.fromJson(reader)
                    mask = (mask and 8.inv())
                }

                4 -> {
                    privacyPolicyUrl = stringAdapter.fromJson(reader)
                    mask = (mask and 0x10.inv())
                }

                5 -> {
                    amlKycPolicyUrl = stringAdapter.fromJson(reader)
                    mask = (mask and 0x20.inv())
                }

                6 -> {
                    from = stringAdapter.fromJson(reader)
                    mask = (mask and 0x40.inv())
                }

                7 -> {
                    fromAmount = bigDecimalAdapter.fromJson(reader)
                    mask = (mask and 0x80.inv())
                }

                8 -> {
                    to = stringAdapter.fromJson(reader)
                    mask = (mask and 0x100.inv())
                }

                9 -> {
                    toAmount = bigDecimalAdapter.fromJson(reader)
                    mask = (mask and 0x200.inv())
                }

                10 -> {
                    swapFee = bigDecimalAdapter.fromJson(reader)
                    mask = (mask and 0x400.inv())
                }

                11 -> {
                    ourFee = stringAdapter.fromJson(reader)
                    mask = (mask and 0x800.inv())
                }

                12 -> {
                    ourFeePercent = doubleAdapter.fromJson(reader)
                    mask = (mask and 0x1000.inv())
                }

                13 -> {
                    ourFeeMode = stringAdapter.fromJson(reader)
                    mask = (mask and 0x2000.inv())
                }

                14 -> {
                    fromMin = bigDecimalAdapter.fromJson(reader)
                    mask = (mask and 0x4000.inv())
                }

                15 -> {
                    fromMax = bigDecimalAdapter.fromJson(reader)
                    mask = (mask and 0x8000.inv())
                }

                16 -> {
                    errors = errorsAdapter.fromJson(reader)
                    mask = (mask and 0x10000.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFE0000 means bits 0 to 16 are all clear, so every key appeared and the primary
        // constructor can take the parsed values directly. Example: JSON holding only route and
        // errors leaves mask 0xFFFEFFFE, so the else branch runs.
        if (mask == 0xFFFE0000.toInt()) {
            return MApiSwapCexEstimateResponse(
                route = route,
                cexLabel = cexLabel,
                providerName = providerName,
                termsOfUseUrl = termsOfUseUrl,
                privacyPolicyUrl = privacyPolicyUrl,
                amlKycPolicyUrl = amlKycPolicyUrl,
                from = from,
                fromAmount = fromAmount,
                to = to,
                toAmount = toAmount,
                swapFee = swapFee,
                ourFee = ourFee,
                ourFeePercent = ourFeePercent,
                ourFeeMode = ourFeeMode,
                fromMin = fromMin,
                fromMax = fromMax,
                errors = errors,
            )
        } else {
            // The constructor is looked up once by parameter types and cached in the volatile
            // field. The types are the 17 property types in order, then the Int mask and
            // DefaultConstructorMarker. They must match the class's declared properties, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructorRef =
                this.constructor
                    ?: MApiSwapCexEstimateResponse::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            BigDecimal::class.java,
                            String::class.java,
                            BigDecimal::class.java,
                            BigDecimal::class.java,
                            String::class.java,
                            Double::class.javaObjectType,
                            String::class.java,
                            BigDecimal::class.java,
                            BigDecimal::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType!!,
                            DefaultConstructorMarker::class.java,
                        ).apply {
                            this@MApiSwapCexEstimateResponseJsonAdapter.constructor = this
                        }

            // There are 19 slots: 17 parsed values, the mask at 17 and a null marker at 18. A set
            // mask bit makes the constructor replace the matching slot with that property's
            // default, so the null left here for an absent key is not used.
            val arguments =
                arrayOfNulls<Any?>(19).apply {
                    this[0] = route
                    this[1] = cexLabel
                    this[2] = providerName
                    this[3] = termsOfUseUrl
                    this[4] = privacyPolicyUrl
                    this[5] = amlKycPolicyUrl
                    this[6] = from
                    this[7] = fromAmount
                    this[8] = to
                    this[9] = toAmount
                    this[10] = swapFee
                    this[11] = ourFee
                    this[12] = ourFeePercent
                    this[13] = ourFeeMode
                    this[14] = fromMin
                    this[15] = fromMax
                    this[16] = errors
                    this[17] = mask
                    this[18] = null
                }

            // Any exception thrown while the instance is built reaches the caller wrapped in
            // InvocationTargetException.
            val newInstance = constructorRef.newInstance(*arguments)
            return newInstance
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: MApiSwapCexEstimateResponse?,
    ) {
        // A non-null value is required; callers who need to write null must wrap this adapter with
        // nullSafe(), which deals with null before this method runs.
        var value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All 17 properties are written in options order, and null properties are still handed to
        // their adapters. The writer's serializeNulls setting decides whether null pairs appear in
        // the output.
        writer.beginObject()
        writer.name("route")
        stringAdapter.toJson(writer, value.route)
        writer.name("cexLabel")
        stringAdapter.toJson(writer, value.cexLabel)
        writer.name("providerName")
        stringAdapter.toJson(writer, value.providerName)
        writer.name("termsOfUseUrl")
        stringAdapter.toJson(writer, value.termsOfUseUrl)
        writer.name("privacyPolicyUrl")
        stringAdapter.toJson(writer, value.privacyPolicyUrl)
        writer.name("amlKycPolicyUrl")
        stringAdapter.toJson(writer, value.amlKycPolicyUrl)
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("fromAmount")
        bigDecimalAdapter.toJson(writer, value.fromAmount)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.name("toAmount")
        bigDecimalAdapter.toJson(writer, value.toAmount)
        writer.name("swapFee")
        bigDecimalAdapter.toJson(writer, value.swapFee)
        writer.name("ourFee")
        stringAdapter.toJson(writer, value.ourFee)
        writer.name("ourFeePercent")
        doubleAdapter.toJson(writer, value.ourFeePercent)
        writer.name("ourFeeMode")
        stringAdapter.toJson(writer, value.ourFeeMode)
        writer.name("fromMin")
        bigDecimalAdapter.toJson(writer, value.fromMin)
        writer.name("fromMax")
        bigDecimalAdapter.toJson(writer, value.fromMax)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * A capacity of 49 is the exact length of the label.
     */
    override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(MApiSwapCexEstimateResponse)") }
}
