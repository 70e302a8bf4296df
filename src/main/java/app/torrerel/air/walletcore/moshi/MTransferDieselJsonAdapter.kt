/*
 * Converts MTransferDiesel values to and from JSON objects with six keys through Moshi. The
 * fromJson method matches each key to a slot in a fixed options table by index. It hands each
 * value to a per-type adapter that the Moshi instance supplies at construction, and it skips
 * unknown keys. Only the transaction key is tracked in a bitmask. When that key is present, the
 * primary constructor is called directly; otherwise a reflective constructor that takes the mask
 * is resolved once, cached and invoked so that transaction takes its default.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigInteger

class MTransferDieselJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MTransferDiesel>() {
    /**
     * Key order matters: selectName returns the index into this list, so the when branches 0 to 5
     * in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "realFee", "remainingFee", "nativeAmount", "amount", "transaction")

    private val statusAdapter: JsonAdapter<DieselStatus?> = moshi.adapter(DieselStatus::class.java, emptySet(), "status")

    /**
     * One BigInteger adapter serves all four amount fields; realFee is only the field name passed
     * to Moshi with this lookup.
     */
    private val bigIntegerAdapter: JsonAdapter<BigInteger?> = moshi.adapter(BigInteger::class.java, emptySet(), "realFee")

    private val transactionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "transaction")

    /**
     * Volatile makes a constructor stored by one thread visible to others; threads racing on the
     * first lookup each resolve and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MTransferDiesel>? = null

    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(MTransferDiesel)").toString()

    override fun fromJson(reader: JsonReader): MTransferDiesel {
        reader.beginObject()
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask = -1
        var status: DieselStatus? = null
        var realFee: BigInteger? = null
        var remainingFee: BigInteger? = null
        var nativeAmount: BigInteger? = null
        var amount: BigInteger? = null
        var transaction: String? = null
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value, so extra fields never
            // make parsing fail.
            when (reader.selectName(options)) {
                0 -> {
                    status = statusAdapter.fromJson(reader)
                }

                1 -> {
                    realFee = bigIntegerAdapter.fromJson(reader)
                }

                2 -> {
                    remainingFee = bigIntegerAdapter.fromJson(reader)
                }

                3 -> {
                    nativeAmount = bigIntegerAdapter.fromJson(reader)
                }

                4 -> {
                    amount = bigIntegerAdapter.fromJson(reader)
                }

                5 -> {
                    transaction = transactionAdapter.fromJson(reader)
                    // Assigning -33 clears only bit 5 (value 32), the position of transaction; an
                    // explicit JSON null also lands here, so the object gets null rather than the
                    // default.
                    mask = -33
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -33 means transaction was seen, so the ordinary constructor is used; absent status or
        // amount keys are passed as null on either path.
        if (mask == -33) {
            return MTransferDiesel(
                status = status,
                realFee = realFee,
                remainingFee = remainingFee,
                nativeAmount = nativeAmount,
                amount = amount,
                transaction = transaction,
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<MTransferDiesel> =
            this.constructorRef ?: MTransferDiesel::class.java.getDeclaredConstructor(
                DieselStatus::class.java,
                BigInteger::class.java,
                BigInteger::class.java,
                BigInteger::class.java,
                BigInteger::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask (still -1 here, so every
        // defaultable parameter takes its default) and null for the marker slot.
        return localConstructor.newInstance(
            status,
            realFee,
            remainingFee,
            nativeAmount,
            amount,
            transaction,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MTransferDiesel?,
    ) {
        // The adapter rejects a null value itself; callers that need null output must wrap it as
        // the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("realFee")
        bigIntegerAdapter.toJson(writer, value_.realFee)
        writer.name("remainingFee")
        bigIntegerAdapter.toJson(writer, value_.remainingFee)
        writer.name("nativeAmount")
        bigIntegerAdapter.toJson(writer, value_.nativeAmount)
        writer.name("amount")
        bigIntegerAdapter.toJson(writer, value_.amount)
        writer.name("transaction")
        transactionAdapter.toJson(writer, value_.transaction)
        writer.endObject()
    }
}
