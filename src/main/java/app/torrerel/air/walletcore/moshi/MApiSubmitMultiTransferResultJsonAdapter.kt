/*
 * Converts a JSON object to an MApiSubmitMultiTransferResult and back, using per-type Moshi
 * adapters that the constructor builds once and that every read and write shares. Reading walks
 * the object's keys and keeps each recognised value in a local. It also clears a mask bit for each
 * of the three parameters that have Kotlin defaults (messages, swapId, mfaRequestHash). If all
 * three keys appeared, the public constructor is called; otherwise the mask goes to Kotlin's
 * synthetic defaults constructor, which is found by reflection once and then cached. Writing emits
 * all eight fields in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MApiSubmitMultiTransferResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<MApiSubmitMultiTransferResult>() {
    /**
     * The order of these keys fixes the indexes that selectName returns in fromJson, so adding or
     * reordering a key must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "messages",
        "amount",
        "seqno",
        "boc",
        "msgHash",
        "paymentLink",
        "swapId",
        "mfaRequestHash"
    )

    private val messagesAdapter: JsonAdapter<List<MTonTransferParams>?>

    /**
     * One String adapter is shared by all six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableIntAdapter: JsonAdapter<Int?>

    /**
     * Filled on the first call that needs the defaults path and reused afterwards; volatile so
     * that a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructor: Constructor<MApiSubmitMultiTransferResult>? = null

    init {
        val type = Types.newParameterizedType(
            List::class.java,
            MTonTransferParams::class.java
        )
        messagesAdapter = moshi.adapter(type, emptySet(), "messages")
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "amount"
        )
        nullableIntAdapter = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "seqno"
        )
    }

    override fun toString(): String {
        // The capacity of 51 is exactly the length of the returned text.
        return StringBuilder(51).append("GeneratedJsonAdapter(MApiSubmitMultiTransferResult)").toString()
    }

    override fun fromJson(reader: JsonReader): MApiSubmitMultiTransferResult? {
        reader.beginObject()
        var messages: List<MTonTransferParams?>? = null
        var amount: String? = null
        var seqno: Int? = null
        var boc: String? = null
        var msgHash: String? = null
        var paymentLink: String? = null
        var swapId: String? = null
        var mfaRequestHash: String? = null
        // Each bit cleared marks a defaulted parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messages = messagesAdapter.fromJson(reader)
                    // Bit positions follow constructor parameter positions: messages is parameter
                    // 0 (0x1), swapId is 6 (0x40) and mfaRequestHash is 7 (0x80).
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // amount, seqno, boc, msgHash and paymentLink clear no bit, so a missing key
                    // simply leaves them null.
                    amount = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    seqno = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    boc = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    msgHash = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    paymentLink = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    swapId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    mfaRequestHash = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF3E is -1 with bits 0, 6 and 7 cleared, meaning all three defaulted keys
        // appeared. Example: JSON without swapId gives -1 and ~0x1 and ~0x80 = 0xFFFFFF7E, which
        // does not match, so the else branch lets the constructor supply swapId's default.
        if (mask == 0xFFFFFF3E.toInt()) {
            return MApiSubmitMultiTransferResult(
                messages,
                amount,
                seqno,
                boc,
                msgHash,
                paymentLink,
                swapId,
                mfaRequestHash
            )
        } else {
            var localConstructor = constructor
            if (localConstructor == null) {
                // The synthetic constructor takes the eight values, then an int mask, then a
                // marker parameter that is always passed null.
                localConstructor = MApiSubmitMultiTransferResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor = localConstructor
            }
            // For parameters whose mask bit is still set, the passed value is ignored and the
            // declared default is used instead.
            val result = localConstructor!!.newInstance(
                messages,
                amount,
                seqno,
                boc,
                msgHash,
                paymentLink,
                swapId,
                mfaRequestHash,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: MApiSubmitMultiTransferResult?) {
        if (value == null) {
            // Null is rejected rather than written; wrapping the adapter with nullSafe() handles
            // null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Every field is written, nulls included; whether a null pair reaches the output
            // depends on the writer's serializeNulls setting.
            writer.name("messages")
            @Suppress("UNCHECKED_CAST")
            messagesAdapter.toJson(writer, value.messages as List<MTonTransferParams>?)
            writer.name("amount")
            nullableStringAdapter.toJson(writer, value.amount)
            writer.name("seqno")
            nullableIntAdapter.toJson(writer, value.seqno)
            writer.name("boc")
            nullableStringAdapter.toJson(writer, value.boc)
            writer.name("msgHash")
            nullableStringAdapter.toJson(writer, value.msgHash)
            writer.name("paymentLink")
            nullableStringAdapter.toJson(writer, value.paymentLink)
            writer.name("swapId")
            nullableStringAdapter.toJson(writer, value.swapId)
            writer.name("mfaRequestHash")
            nullableStringAdapter.toJson(writer, value.mfaRequestHash)
            writer.endObject()
        }
    }
}
