/*
 * Converts MApiTransaction.Swap objects to and from JSON objects using Moshi. Reading matches each
 * key against a fixed name table and hands the value to a per-type delegate adapter. It records
 * which defaulted constructor parameters were seen in a bitmask, mask0. When every such key is
 * present, the constructor is called directly. Otherwise a reflected synthetic constructor fills
 * in Kotlin defaults, and then three mutable properties that are not constructor parameters are
 * assigned. Writing emits all 25 keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util


/**
 * The Moshi instance is used only during construction, to look up the delegate adapters; none is
 * stored beyond the fields below.
 */
class MApiTransaction_SwapJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiTransaction.Swap>() {
    /**
     * The order of this table matters: selectName returns the position of a matched key here, and
     * the when branches in fromJson depend on those positions, so adding or reordering names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "shouldHide",
        "externalMsgHashNorm", "shouldLoadDetails", "extra", "kind", "timestamp", "lt", "from",
        "fromAmount", "to", "toAmount", "networkFee", "swapFee", "ourFee", "ourFeeMode", "cexLabel",
        "status", "hashes", "transactionIds", "isCanceled", "cex", "isEmulation",
        "replacedStableId", "networkFeeType")

    /**
     * One adapter can serve several properties of the same type; this one reads and writes id,
     * kind, from and to. The final argument only names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This serves shouldHide, shouldLoadDetails and isCanceled, and it accepts a JSON null as a
     * Kotlin null.
     */
    private val booleanNullableAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "shouldHide")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "externalMsgHashNorm")

    private val activityExtraAdapter: JsonAdapter<ActivityExtra?> = moshi.adapter(ActivityExtra::class.java,
        emptySet(), "extra")

    /**
     * The primitive Long and Double adapters never produce a null for a present value, but
     * fromJson still guards their results with unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "timestamp")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "lt")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "fromAmount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "networkFee")

    private val statusAdapter: JsonAdapter<ApiTransactionStatus> = moshi.adapter(ApiTransactionStatus::class.java,
        emptySet(), "status")

    /**
     * The list is built as a parameterized List<String> type so that Moshi resolves its element
     * adapter; the same adapter writes hashes back out.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "hashes")

    private val transactionIdsAdapter: JsonAdapter<MApiSwapTransactionIds> = moshi.adapter(MApiSwapTransactionIds::class.java,
        emptySet(), "transactionIds")

    private val cexAdapter: JsonAdapter<ApiSwapCexTransaction?> = moshi.adapter(ApiSwapCexTransaction::class.java,
        emptySet(), "cex")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isEmulation")

    /**
     * The reflected constructor lookup is cached. It is marked volatile so a lookup done on one
     * thread is visible to the others; two threads may still each do the lookup once before the
     * cache is filled.
     */
    @Volatile
    private var cachedConstructor: Constructor<MApiTransaction.Swap>? = null

    /**
     * An absent required key raises missingProperty after the object closes. A required key that
     * is present with a JSON null raises unexpectedNull at once. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): MApiTransaction.Swap {
        var id: String? = null
        var shouldHide: Boolean? = null
        var externalMsgHashNorm: String? = null
        var shouldLoadDetails: Boolean? = null
        var extra: ActivityExtra? = null
        var kind: String? = null
        var timestamp: Long? = null
        var lt: Long? = null
        var from: String? = null
        var fromAmount: Double? = null
        var to: String? = null
        var toAmount: Double? = null
        var networkFee: Double? = null
        var swapFee: Double? = null
        var ourFee: Double? = null
        var ourFeeMode: String? = null
        var cexLabel: String? = null
        var status: ApiTransactionStatus? = null
        var hashes: List<String>? = null
        var transactionIds: MApiSwapTransactionIds? = null
        var isCanceled: Boolean? = null
        var cex: ApiSwapCexTransaction? = null
        var isEmulation: Boolean? = null
        var replacedStableId: String? = null
        var replacedStableIdSet = false
        var networkFeeType: String? = null
        var networkFeeTypeSet = false
        // All bits start set, meaning use the default. Reading a defaulted field clears the bit at
        // that parameter's index; for example, shouldHide is parameter 1, so reading it clears
        // 0x2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // id has no mask bit because it has no default; a missing id is caught only when
                // the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                // The bit is cleared even when the value read is null, so an explicit null
                // overrides the default instead of falling back to it.
                1 -> shouldHide = booleanNullableAdapter.fromJson(reader).also { mask0 = mask0 and 0x00000002.inv() }

                // Unlike the neighbouring fields, no mask bit is cleared here.
                2 -> externalMsgHashNorm = nullableStringAdapter.fromJson(reader)
                3 -> shouldLoadDetails = booleanNullableAdapter.fromJson(reader).also { mask0 = mask0 and 0x00000008.inv() }

                4 -> extra = activityExtraAdapter.fromJson(reader).also { mask0 = mask0 and 0x00000010.inv() }

                5 -> {
                    // kind rejects null yet still has a default; its bit, 0x20, is cleared only
                    // after a non-null value is read.
                    kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
                        reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                    "timestamp", reader)

                7 -> lt = nullableLongAdapter.fromJson(reader).also { mask0 = mask0 and 0x00000080.inv() }

                8 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
                    "from", reader)

                9 -> fromAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromAmount",
                    "fromAmount", reader)

                10 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                    reader)

                11 -> toAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toAmount",
                    "toAmount", reader)

                12 -> networkFee = nullableDoubleAdapter.fromJson(reader).also { mask0 = mask0 and 0x00001000.inv() }

                13 -> swapFee = nullableDoubleAdapter.fromJson(reader).also { mask0 = mask0 and 0x00002000.inv() }

                14 -> ourFee = nullableDoubleAdapter.fromJson(reader).also { mask0 = mask0 and 0x00004000.inv() }

                15 -> ourFeeMode = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x00008000.inv() }

                16 -> cexLabel = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x00010000.inv() }

                17 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)

                // No mask bit is cleared for hashes either.
                18 -> hashes = stringListAdapter.fromJson(reader)
                19 -> {
                    transactionIds = transactionIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionIds",
                        "transactionIds", reader)
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> isCanceled = booleanNullableAdapter.fromJson(reader).also { mask0 = mask0 and 0x00100000.inv() }

                21 -> cex = cexAdapter.fromJson(reader).also { mask0 = mask0 and 0x00200000.inv() }

                // isEmulation is not a constructor parameter, so it has no mask bit; it is applied
                // to the result after construction.
                22 -> isEmulation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmulation", "isEmulation", reader)
                // The Set flag tells an explicit null apart from an absent key, since both leave
                // replacedStableId holding null.
                23 -> {
                    replacedStableId = nullableStringAdapter.fromJson(reader)
                    replacedStableIdSet = true
                }
                24 -> networkFeeType = nullableStringAdapter.fromJson(reader).also { networkFeeTypeSet = true }
            }
        }
        reader.endObject()
        // The constant has clear exactly bits 1, 3–5, 7, 12–16 and 19–21, the bits the loop can
        // clear, so equality means every defaulted key appeared. That also makes the kind and
        // transactionIds casts hold, because those bits clear only after non-null reads. For
        // example, if only "cex" is missing, bit 21 stays set, mask0 becomes 0xffe60f45, and the
        // reflective path below is taken.
        val result: MApiTransaction.Swap = if (mask0 == 0xffc60f45.toInt()) {
            MApiTransaction.Swap(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                shouldHide = shouldHide,
                externalMsgHashNorm = externalMsgHashNorm,
                shouldLoadDetails = shouldLoadDetails,
                extra = extra,
                kind = kind as String,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                lt = lt,
                from = from ?: throw Util.missingProperty("from", "from", reader),
                fromAmount = fromAmount ?: throw Util.missingProperty("fromAmount", "fromAmount", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                toAmount = toAmount ?: throw Util.missingProperty("toAmount", "toAmount", reader),
                networkFee = networkFee,
                swapFee = swapFee,
                ourFee = ourFee,
                ourFeeMode = ourFeeMode,
                cexLabel = cexLabel,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                hashes = hashes,
                transactionIds = transactionIds as MApiSwapTransactionIds,
                isCanceled = isCanceled,
                cex = cex
            )
        } else {
            // The cache is read into a local variable so the rest of this block sees a single
            // value even if another thread writes the field.
            var localConstructor: Constructor<MApiTransaction.Swap>? = cachedConstructor
            if (localConstructor == null) {
                // The parameter types must match the synthetic Kotlin default-argument
                // constructor: the 22 declared parameters, an int mask, and the marker type.
                localConstructor = MApiTransaction.Swap::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    Boolean::class.javaObjectType, ActivityExtra::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java,
                    Double::class.javaPrimitiveType, String::class.java, Double::class.javaPrimitiveType,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    ApiTransactionStatus::class.java, MutableList::class.java,
                    MApiSwapTransactionIds::class.java, Boolean::class.javaObjectType,
                    ApiSwapCexTransaction::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // The cache is filled only once a lookup has succeeded; if getDeclaredConstructor
                // throws, the cache stays empty and the next call tries again.
                this.cachedConstructor = localConstructor
            }
            // Arguments whose mask bit is still set are replaced by their Kotlin defaults inside
            // the constructor, so the values passed for them here do not matter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                shouldHide,
                externalMsgHashNorm,
                shouldLoadDetails,
                extra,
                kind,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                lt,
                from ?: throw Util.missingProperty("from", "from", reader),
                fromAmount ?: throw Util.missingProperty("fromAmount", "fromAmount", reader),
                to ?: throw Util.missingProperty("to", "to", reader),
                toAmount ?: throw Util.missingProperty("toAmount", "toAmount", reader),
                networkFee,  // networkFee
                swapFee,  // swapFee
                ourFee,  // ourFee
                ourFeeMode,  // ourFeeMode
                cexLabel,
                status ?: throw Util.missingProperty("status", "status", reader),
                hashes,
                transactionIds, // transactionIds
                isCanceled,  // isCanceled
                cex,  // cex
                mask0,  // mask0
                null // last null is for the default constructor marker
            )
        }
        // isEmulation and replacedStableId are not constructor parameters; apply them afterwards.
        result.isEmulation = isEmulation ?: result.isEmulation
        // If the key was absent, replacedStableId keeps whatever value the constructed object gave
        // it; an explicit JSON null overwrites it.
        if (replacedStableIdSet) {
            result.replacedStableId = replacedStableId
        }
        // networkFeeType follows the same rule: it is assigned only when its key appeared, even if
        // the value was null.
        if (networkFeeTypeSet) result.networkFeeType = networkFeeType
        return result
    }

    /**
     * A null value is rejected instead of written; nullable Swap values need the adapter wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MApiTransaction.Swap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those only applied after construction in fromJson,
        // so output read back by fromJson always takes the direct-constructor path. Whether null
        // values appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("shouldHide")
        booleanNullableAdapter.toJson(writer, value_.shouldHide)
        writer.name("externalMsgHashNorm")
        nullableStringAdapter.toJson(writer, value_.externalMsgHashNorm)
        writer.name("shouldLoadDetails")
        booleanNullableAdapter.toJson(writer, value_.shouldLoadDetails)
        writer.name("extra")
        activityExtraAdapter.toJson(writer, value_.extra)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("lt")
        nullableLongAdapter.toJson(writer, value_.lt)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("fromAmount")
        doubleAdapter.toJson(writer, value_.fromAmount)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("toAmount")
        doubleAdapter.toJson(writer, value_.toAmount)
        writer.name("networkFee")
        nullableDoubleAdapter.toJson(writer, value_.networkFee)
        writer.name("swapFee")
        nullableDoubleAdapter.toJson(writer, value_.swapFee)
        writer.name("ourFee")
        nullableDoubleAdapter.toJson(writer, value_.ourFee)
        writer.name("ourFeeMode")
        nullableStringAdapter.toJson(writer, value_.ourFeeMode)
        writer.name("cexLabel")
        nullableStringAdapter.toJson(writer, value_.cexLabel)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("hashes")
        stringListAdapter.toJson(writer, value_.hashes)
        writer.name("transactionIds")
        transactionIdsAdapter.toJson(writer, value_.transactionIds)
        writer.name("isCanceled")
        booleanNullableAdapter.toJson(writer, value_.isCanceled)
        writer.name("cex")
        cexAdapter.toJson(writer, value_.cex)
        writer.name("isEmulation")
        booleanAdapter.toJson(writer, value_.isEmulation)
        writer.name("replacedStableId")
        nullableStringAdapter.toJson(writer, value_.replacedStableId)
        writer.name("networkFeeType")
        nullableStringAdapter.toJson(writer, value_.networkFeeType)
        writer.endObject()
    }

    /**
     * The capacity of 42 only presizes the builder; the text itself reads
     * "GeneratedJsonAdapter(MApiTransaction.Swap)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MApiTransaction.Swap").append(')')
    }
}
