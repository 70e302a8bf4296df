/*
 * Converts one swap history entry between a JSON object and MApiSwapHistoryItem through Moshi's
 * streaming API. fromJson walks the object once and sends each key, by its index in the options
 * table, to a delegate adapter. While reading, it records in an int mask which constructor
 * parameters with default values were supplied. When all six were present, it calls the
 * constructor directly. Otherwise it looks up the Kotlin synthetic default-arguments constructor
 * by reflection, caches it in a volatile field, and passes it the mask so the missing parameters
 * take their declared defaults; toJson writes all sixteen keys in table order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

class MApiSwapHistoryItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MApiSwapHistoryItem>() {
    /**
     * Holds the cached synthetic constructor and is volatile so a lookup stored by one thread is
     * seen by others. Two threads racing may each perform the lookup, which only repeats the same
     * reflection and stores an equivalent result.
     */
    @Volatile
    private var constructor: Constructor<MApiSwapHistoryItem>? = null
    /**
     * Index order here matches constructor parameter order, so the bit a key clears is 1 shl its
     * index: for example, lt at index 2 clears 0x4 and cex at index 15 clears 0x8000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "timestamp",
        "lt",
        "from",
        "fromAddress",
        "fromAmount",
        "to",
        "toAmount",
        "networkFee",
        "swapFee",
        "ourFeeMode",
        "cexLabel",
        "status",
        "transactionIds",
        "isCanceled",
        "cex",
    )

    /**
     * Shared by the required id, from and to fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "id",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "timestamp",
    )

    /**
     * Uses the boxed Long type so lt can be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet<Annotation>(),
        "lt",
    )

    /**
     * Shared by fromAddress, ourFeeMode and cexLabel, all of which accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "fromAddress",
    )

    /**
     * Shared by fromAmount, toAmount and swapFee.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet<Annotation>(),
        "fromAmount",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "networkFee",
    )

    private val statusAdapter: JsonAdapter<ApiTransactionStatus> = moshi.adapter(
        ApiTransactionStatus::class.java,
        emptySet<Annotation>(),
        "status",
    )

    private val transactionIdsAdapter: JsonAdapter<MApiSwapTransactionIds> = moshi.adapter(
        MApiSwapTransactionIds::class.java,
        emptySet<Annotation>(),
        "transactionIds",
    )

    /**
     * Uses the boxed Boolean type so isCanceled can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet<Annotation>(),
        "isCanceled",
    )

    private val cexAdapter: JsonAdapter<MApiSwapHistoryItem.Cex> = moshi.adapter(
        MApiSwapHistoryItem.Cex::class.java,
        emptySet<Annotation>(),
        "cex",
    )

    override fun toString(): String {
        // The capacity of 41 equals the length of the appended text.
        return StringBuilder(41).append("GeneratedJsonAdapter(MApiSwapHistoryItem)").toString()
    }

    override fun fromJson(reader: JsonReader): MApiSwapHistoryItem {
        // Each local starts as null, so after the loop a null required field means its key was
        // absent.
        var id: String? = null
        var timestamp: Long? = null
        var lt: Long? = null
        var from: String? = null
        var fromAddress: String? = null
        var fromAmount: BigDecimal? = null
        var to: String? = null
        var toAmount: BigDecimal? = null
        var networkFee: Double? = null
        var swapFee: BigDecimal? = null
        var ourFeeMode: String? = null
        var cexLabel: String? = null
        var status: ApiTransactionStatus? = null
        var transactionIds: MApiSwapTransactionIds? = null
        var isCanceled: Boolean? = null
        var cex: MApiSwapHistoryItem.Cex? = null
        // A parameter with a default value clears its bit here once it has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and then value, which keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Present-but-null values fail here with unexpectedNull, and absent required
                    // keys fail later with missingProperty; a repeated key keeps its last value.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                2 -> {
                    lt = nullableLongAdapter.fromJson(reader)
                    // lt accepts JSON null, and its bit is cleared either way, so an explicit null
                    // replaces the default rather than triggering it.
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    from = stringAdapter.fromJson(reader)
                    if (from == null) throw Util.unexpectedNull("from", "from", reader)
                }

                4 -> {
                    fromAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    fromAmount = decimalAdapter.fromJson(reader)
                    if (fromAmount == null) throw Util.unexpectedNull("fromAmount", "fromAmount", reader)
                }

                6 -> {
                    to = stringAdapter.fromJson(reader)
                    if (to == null) throw Util.unexpectedNull("to", "to", reader)
                }

                7 -> {
                    toAmount = decimalAdapter.fromJson(reader)
                    if (toAmount == null) throw Util.unexpectedNull("toAmount", "toAmount", reader)
                }

                8 -> {
                    networkFee = doubleAdapter.fromJson(reader)
                    if (networkFee == null) throw Util.unexpectedNull("networkFee", "networkFee", reader)
                }

                9 -> {
                    swapFee = decimalAdapter.fromJson(reader)
                    if (swapFee == null) throw Util.unexpectedNull("swapFee", "swapFee", reader)
                }

                10 -> {
                    ourFeeMode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    cexLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                }

                13 -> {
                    transactionIds = transactionIdsAdapter.fromJson(reader)
                    if (transactionIds == null) throw Util.unexpectedNull("transactionIds", "transactionIds", reader)
                    // transactionIds rejects null yet still clears its bit, so it is the one
                    // defaulted parameter that JSON cannot set to null.
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    // isCanceled has no mask bit, so when absent it is passed as null on both
                    // construction paths.
                    isCanceled = nullableBooleanAdapter.fromJson(reader)
                    // isCanceled is optional with no default
                }

                15 -> {
                    cex = cexAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
            }
        }
        reader.endObject()
        // -44053 is -1 with 0x4, 0x10, 0x400, 0x800, 0x2000 and 0x8000 cleared (which sum to
        // 44052), so it means all six defaulted keys were seen.
        if (mask == -44053) {
            // Every parameter with a default was read, so the primary constructor is enough
            return MApiSwapHistoryItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                lt = lt,
                from = from ?: throw Util.missingProperty("from", "from", reader),
                fromAddress = fromAddress,
                fromAmount = fromAmount ?: throw Util.missingProperty("fromAmount", "fromAmount", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                toAmount = toAmount ?: throw Util.missingProperty("toAmount", "toAmount", reader),
                networkFee = networkFee ?: throw Util.missingProperty("networkFee", "networkFee", reader),
                swapFee = swapFee ?: throw Util.missingProperty("swapFee", "swapFee", reader),
                ourFeeMode = ourFeeMode,
                cexLabel = cexLabel,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                transactionIds = transactionIds as MApiSwapTransactionIds,
                isCanceled = isCanceled,
                cex = cex,
            )
        }
        // Otherwise the synthetic constructor fills in the defaults marked in the mask
        val localConstructor: Constructor<MApiSwapHistoryItem> = this.constructor
            ?: MApiSwapHistoryItem::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                String::class.java,
                BigDecimal::class.java,
                Double::class.javaPrimitiveType,
                BigDecimal::class.java,
                String::class.java,
                String::class.java,
                ApiTransactionStatus::class.java,
                MApiSwapTransactionIds::class.java,
                Boolean::class.javaObjectType,
                MApiSwapHistoryItem.Cex::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructor = it }
        // Example: JSON lacking only cex leaves bit 0x8000 set, giving mask = -44053 + 32768 =
        // -11285, so the constructor substitutes cex's default. Set bits for parameters without
        // defaults are ignored by the synthetic constructor, and the trailing null fills its
        // marker parameter. Required fields are checked in the same order as on the direct path.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            lt,
            from ?: throw Util.missingProperty("from", "from", reader),
            fromAddress,
            fromAmount ?: throw Util.missingProperty("fromAmount", "fromAmount", reader),
            to ?: throw Util.missingProperty("to", "to", reader),
            toAmount ?: throw Util.missingProperty("toAmount", "toAmount", reader),
            networkFee ?: throw Util.missingProperty("networkFee", "networkFee", reader),
            swapFee ?: throw Util.missingProperty("swapFee", "swapFee", reader),
            ourFeeMode,
            cexLabel,
            status ?: throw Util.missingProperty("status", "status", reader),
            transactionIds,
            isCanceled,
            cex,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MApiSwapHistoryItem?) {
        // Null is rejected here; callers that need to write JSON null wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException(("value_ was null! Wrap in .nullSafe() to write nullable values."))
        // Every key is written, including those whose values came from defaults; for nullable
        // fields, whether a null pair appears depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("lt")
        nullableLongAdapter.toJson(writer, value_.lt)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("fromAddress")
        nullableStringAdapter.toJson(writer, value_.fromAddress)
        writer.name("fromAmount")
        decimalAdapter.toJson(writer, value_.fromAmount)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("toAmount")
        decimalAdapter.toJson(writer, value_.toAmount)
        writer.name("networkFee")
        doubleAdapter.toJson(writer, value_.networkFee)
        writer.name("swapFee")
        decimalAdapter.toJson(writer, value_.swapFee)
        writer.name("ourFeeMode")
        nullableStringAdapter.toJson(writer, value_.ourFeeMode)
        writer.name("cexLabel")
        nullableStringAdapter.toJson(writer, value_.cexLabel)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("transactionIds")
        transactionIdsAdapter.toJson(writer, value_.transactionIds)
        writer.name("isCanceled")
        nullableBooleanAdapter.toJson(writer, value_.isCanceled)
        writer.name("cex")
        cexAdapter.toJson(writer, value_.cex)
        writer.endObject()
    }

}
