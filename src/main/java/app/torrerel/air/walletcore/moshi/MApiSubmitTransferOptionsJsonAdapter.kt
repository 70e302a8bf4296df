/*
 * Reads and writes MApiSubmitTransferOptions as a JSON object with six field-type adapters that
 * the constructor builds from Moshi and that fromJson and toJson share. fromJson maps each key to
 * an index and stores its value in a local. It throws at once when one of the four required fields
 * holds JSON null, and it tracks in a bit mask which of the eleven defaulted fields appeared.
 * After the object closes, a missing required field throws. The public constructor is used when
 * every defaulted field was present; otherwise a cached reflective defaults constructor receives
 * the mask. toJson writes all fifteen fields in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.math.BigInteger

class MApiSubmitTransferOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MApiSubmitTransferOptions>() {
    /**
     * selectName's indexes 0 to 14 follow this list, which matches the constructor's parameter
     * order, so a key's index is also its mask bit position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId",
        "toAddress",
        "comment",
        "payload",
        "stateInit",
        "tokenAddress",
        "password",
        "amount",
        "fee",
        "noFeeCheck",
        "realFee",
        "isGasless",
        "dieselAmount",
        "gaslessTransaction",
        "addressName"
    )

    /**
     * Used for the required accountId, toAddress and password; the five optional strings go
     * through nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullablePayloadAdapter: JsonAdapter<ApiTransferPayload?>

    /**
     * Used only for the required amount; fee, realFee and dieselAmount use
     * nullableBigIntegerAdapter.
     */
    private val bigIntegerAdapter: JsonAdapter<BigInteger>

    private val nullableBigIntegerAdapter: JsonAdapter<BigInteger?>

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    /**
     * Looked up on the first call that needs defaults and then reused; volatile so that other
     * threads see the stored value.
     */
    @Volatile
    private var constructor: Constructor<MApiSubmitTransferOptions>? = null

    init {
        val type: Type = String::class.java
        stringAdapter = moshi.adapter(type, emptySet(), "accountId")
        val type2: Type = String::class.java
        nullableStringAdapter = moshi.adapter(type2, emptySet(), "comment")
        val type3: Type = ApiTransferPayload::class.java
        nullablePayloadAdapter = moshi.adapter(type3, emptySet(), "payload")
        val type4: Type = BigInteger::class.java
        bigIntegerAdapter = moshi.adapter(type4, emptySet(), "amount")
        val type5: Type = BigInteger::class.java
        nullableBigIntegerAdapter = moshi.adapter(type5, emptySet(), "fee")
        val type6: Type = Boolean::class.javaObjectType
        nullableBooleanAdapter = moshi.adapter(type6, emptySet(), "noFeeCheck")
    }

    override fun toString(): String =
        StringBuilder(47).append("GeneratedJsonAdapter(MApiSubmitTransferOptions)").toString()

    override fun fromJson(reader: JsonReader): MApiSubmitTransferOptions {
        reader.beginObject()
        // Required fields start null so that a missing key can be detected after the loop.
        var accountId: String? = null
        var toAddress: String? = null
        var comment: String? = null
        var payload: ApiTransferPayload? = null
        var stateInit: String? = null
        var tokenAddress: String? = null
        var password: String? = null
        var amount: BigInteger? = null
        var fee: BigInteger? = null
        // This null only reaches the object when the key was present with a null value; when the
        // key is absent, the defaults path yields false.
        var noFeeCheck: Boolean? = null
        var realFee: BigInteger? = null
        var isGasless: Boolean? = null
        var dieselAmount: BigInteger? = null
        var gaslessTransaction: String? = null
        var addressName: String? = null

        // Each bit cleared marks a defaulted parameter that was present in the JSON
        var mask = 0xFFFFFFFF.toInt()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so skipName and skipValue
                    // together move the reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws immediately and names the field and reader path; a
                    // missing key is caught after the loop by missingProperty instead.
                    accountId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                }

                1 -> {
                    toAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toAddress", "toAddress", reader)
                }

                2 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    // Bit 2 belongs to comment, parameter 2. A present key with a null value still
                    // clears the bit, so an explicit null replaces the default; a repeated key
                    // overwrites the local and leaves the bit cleared.
                    mask = mask and 4.inv()
                }

                3 -> {
                    payload = nullablePayloadAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    stateInit = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    tokenAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("password", "password", reader)
                }

                7 -> {
                    amount = bigIntegerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                }

                8 -> {
                    fee = nullableBigIntegerAdapter.fromJson(reader)
                    // fee is parameter 8, so its bit is 256 (1 shl 8).
                    mask = mask and 256.inv()
                }

                9 -> {
                    noFeeCheck = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    realFee = nullableBigIntegerAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    isGasless = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    dieselAmount = nullableBigIntegerAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    gaslessTransaction = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }

                14 -> {
                    addressName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFF80C3 keeps only bits 0, 1, 6, 7 and 15 upward set, so it matches only when all
        // eleven defaulted keys appeared. Example: a body with just the four required keys leaves
        // the mask at 0xFFFFFFFF and takes the defaults branch.
        if (mask == 0xFFFF80C3.toInt()) {
            return MApiSubmitTransferOptions(
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                toAddress = toAddress ?: throw Util.missingProperty("toAddress", "toAddress", reader),
                comment = comment,
                payload = payload,
                stateInit = stateInit,
                tokenAddress = tokenAddress,
                password = password ?: throw Util.missingProperty("password", "password", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                fee = fee,
                noFeeCheck = noFeeCheck,
                realFee = realFee,
                isGasless = isGasless,
                dieselAmount = dieselAmount,
                gaslessTransaction = gaslessTransaction,
                addressName = addressName
            )
        } else {
            var localConstructor = constructor
            if (localConstructor == null) {
                // The signature is the fifteen parameter types, one int mask (fifteen parameters
                // fit in a single 32-bit mask) and the marker type.
                localConstructor = MApiSubmitTransferOptions::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ApiTransferPayload::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BigInteger::class.java,
                    BigInteger::class.java,
                    Boolean::class.javaObjectType,
                    BigInteger::class.java,
                    Boolean::class.javaObjectType,
                    BigInteger::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor = localConstructor
            }

            // Required values are checked before the call. For each defaulted parameter whose bit
            // is still set, the passed null is ignored and the declared default is used; for
            // example, noFeeCheck becomes false.
            return localConstructor.newInstance(
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                toAddress ?: throw Util.missingProperty("toAddress", "toAddress", reader),
                comment, payload, stateInit, tokenAddress,
                password ?: throw Util.missingProperty("password", "password", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                fee, noFeeCheck, realFee, isGasless, dieselAmount,
                gaslessTransaction, addressName, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MApiSubmitTransferOptions?) {
        if (value == null) {
            // Null is rejected rather than written; wrapping the adapter with nullSafe() allows
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values are kept or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("accountId")
        // The non-null adapters receive properties that the data class declares non-null, so no
        // null check is needed before writing them.
        stringAdapter.toJson(writer, value.accountId)
        writer.name("toAddress")
        stringAdapter.toJson(writer, value.toAddress)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("payload")
        nullablePayloadAdapter.toJson(writer, value.payload)
        writer.name("stateInit")
        nullableStringAdapter.toJson(writer, value.stateInit)
        writer.name("tokenAddress")
        nullableStringAdapter.toJson(writer, value.tokenAddress)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("amount")
        bigIntegerAdapter.toJson(writer, value.amount)
        writer.name("fee")
        nullableBigIntegerAdapter.toJson(writer, value.fee)
        writer.name("noFeeCheck")
        nullableBooleanAdapter.toJson(writer, value.noFeeCheck)
        writer.name("realFee")
        nullableBigIntegerAdapter.toJson(writer, value.realFee)
        writer.name("isGasless")
        nullableBooleanAdapter.toJson(writer, value.isGasless)
        writer.name("dieselAmount")
        nullableBigIntegerAdapter.toJson(writer, value.dieselAmount)
        writer.name("gaslessTransaction")
        nullableStringAdapter.toJson(writer, value.gaslessTransaction)
        writer.name("addressName")
        nullableStringAdapter.toJson(writer, value.addressName)
        writer.endObject()
    }
}
