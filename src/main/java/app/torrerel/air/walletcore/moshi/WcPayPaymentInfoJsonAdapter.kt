/*
 * Maps WcPayPaymentInfo to and from a JSON object with the keys expiresAt and amount. The nested
 * amount goes through a WcPayAmount adapter obtained from the same Moshi instance. fromJson
 * requires expiresAt and tracks in a bitmask whether amount appeared, which selects either the
 * direct constructor or the cached reflective default-argument constructor. toJson writes both
 * keys in order.
 */
package app.torrerel.air.walletcore.moshi

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WcPayPaymentInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<WcPayPaymentInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expiresAt", "amount")

    /**
     * Primitive long adapter for expiresAt. Because a null or absent expiresAt makes fromJson
     * throw, no default is ever used for it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "expiresAt"
    )

    /**
     * Nullable adapter for the nested amount; a null result is accepted and stored as the value.
     */
    private val amountAdapter: JsonAdapter<WcPayAmount?> =
        moshi.adapter<WcPayAmount?>(WcPayAmount::class.java, emptySet(), "amount")

    @Volatile
    private var constructorRef: Constructor<WcPayPaymentInfo>? = null

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(WcPayPaymentInfo)").toString()

    override fun fromJson(reader: JsonReader): WcPayPaymentInfo {
        reader.beginObject()

        var expiresAt: Long? = null
        var amount: WcPayAmount? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    expiresAt = longAdapter.fromJson(reader)
                    // expiresAt is a non-null Long in the class, so a JSON null is rejected here.
                    if (expiresAt == null) {
                        throw Util.unexpectedNull(
                            "expiresAt",
                            "expiresAt",
                            reader
                        )
                    }
                }
                1 -> {
                    amount = amountAdapter.fromJson(reader)
                    // Clears bit 1, the position of amount among the constructor parameters, even
                    // when the value read was null.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // -3 means amount was present. For example, {"expiresAt": 5} leaves mask at -1, goes
        // through the reflective constructor and gets the default for amount.
        if (mask == -3) {
            @Suppress("UNCHECKED_CAST")
            return WcPayPaymentInfo(
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
                amount = amount)
        } else {
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<WcPayPaymentInfo>
            if (localConstructorRef == null) {
                // The first parameter is a primitive long, matching the non-null expiresAt
                // property. It is followed by WcPayAmount, the mask and the marker.
                constructor = WcPayPaymentInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType!!,
                    WcPayAmount::class.java, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java)
                this.constructorRef = constructor
            } else {
                constructor = localConstructorRef
            }
            val instance = constructor.newInstance(expiresAt
                    ?: throw Util.missingProperty("expiresAt", "expiresAt", reader), amount, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: WcPayPaymentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options; a null amount follows the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("expiresAt")
        longAdapter.toJson(writer, value_.expiresAt)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
