/*
 * Converts WcPayPaymentOption to and from a JSON object with seven keys. Four are required: three
 * strings and a nested display object, which is read with the WcPayAmountDisplay adapter from the
 * same Moshi instance. slug, etaS and expiresAt are optional, and a bitmask records which of them
 * appeared. After the object ends, fromJson builds the result directly if all three optional keys
 * appeared, and otherwise uses the cached reflective default-argument constructor. toJson writes
 * every key in the same fixed order.
 */
package app.torrerel.air.walletcore.moshi

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WcPayPaymentOptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<WcPayPaymentOption>() {
    /**
     * Indexes run from 0 for id to 6 for expiresAt. The optional keys sit at 3, 5 and 6, which are
     * the mask bits that get cleared.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "account", "amountValue", "slug", "display", "etaS", "expiresAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "slug")

    /**
     * Declared nullable so its result can be checked. A null display, whether explicit or absent,
     * makes fromJson throw.
     */
    private val displayAdapter: JsonAdapter<WcPayAmountDisplay?> = moshi.adapter<WcPayAmountDisplay?>(
        WcPayAmountDisplay::class.java, emptySet(), "display"
    )

    /**
     * Boxed Long adapter shared by etaS and expiresAt. Requesting javaObjectType gives an adapter
     * that reads a JSON null as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "etaS")

    @Volatile
    private var constructorRef: Constructor<WcPayPaymentOption>? = null

    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(WcPayPaymentOption)").toString()

    override fun fromJson(reader: JsonReader): WcPayPaymentOption {
        reader.beginObject()

        var id: String? = null
        var account: String? = null
        var amountValue: String? = null
        var slug: String? = null
        var display: WcPayAmountDisplay? = null
        var etaS: Long? = null
        var expiresAt: Long? = null
        // Bits 3, 5 and 6 track slug, etaS and expiresAt. The required fields keep their bits set
        // and are checked separately.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    account = stringAdapter.fromJson(reader)
                    if (account == null) {
                        throw Util.unexpectedNull("account", "account", reader)
                    }
                }
                2 -> {
                    amountValue = stringAdapter.fromJson(reader)
                    if (amountValue == null) {
                        throw Util.unexpectedNull(
                            "amountValue",
                            "amountValue",
                            reader
                        )
                    }
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 is -1 with 0x08 cleared, which is bit 3 for slug.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    display = displayAdapter.fromJson(reader)
                    if (display == null) {
                        throw Util.unexpectedNull("display", "display", reader)
                    }
                }
                5 -> {
                    etaS = nullableLongAdapter.fromJson(reader)
                    // 0xffffffdf is -1 with 0x20 cleared, which is bit 5 for etaS.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    expiresAt = nullableLongAdapter.fromJson(reader)
                    // 0xffffffbf is -1 with 0x40 cleared, which is bit 6 for expiresAt.
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff97 is -1 with 0x68 (0x08 | 0x20 | 0x40) cleared, so this branch needs all three
        // optional keys. Input with slug and etaS but without expiresAt leaves 0xffffffd7 and
        // takes the reflective path.
        if (mask == 0xffffff97.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return WcPayPaymentOption(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                account = account ?: throw Util.missingProperty("account", "account", reader),
                amountValue = amountValue ?: throw Util.missingProperty("amountValue", "amountValue", reader),
                slug = slug,
                display = display ?: throw Util.missingProperty("display", "display", reader),
                etaS = etaS,
                expiresAt = expiresAt)
        } else {
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<WcPayPaymentOption>
            if (localConstructorRef == null) {
                // The types must follow the data class order exactly, otherwise the lookup throws
                // NoSuchMethodException. The order is four Strings for id, account, amountValue
                // and slug, then display, two boxed Longs, the Int mask and the marker.
                constructor = WcPayPaymentOption::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    WcPayAmountDisplay::class.java, Long::class.javaObjectType,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java)
                this.constructorRef = constructor
            } else {
                constructor = localConstructorRef
            }
            // Each required value is checked for absence before the reflective call, in parameter
            // order, so the first absent one is the one reported.
            val instance = constructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                account ?: throw Util.missingProperty("account", "account", reader),
                amountValue ?: throw Util.missingProperty("amountValue", "amountValue", reader),
                slug, display ?: throw Util.missingProperty("display", "display", reader), etaS,
                expiresAt, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: WcPayPaymentOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Required and optional keys are all written in options order. Null optional values follow
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("amountValue")
        stringAdapter.toJson(writer, value_.amountValue)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("display")
        displayAdapter.toJson(writer, value_.display)
        writer.name("etaS")
        nullableLongAdapter.toJson(writer, value_.etaS)
        writer.name("expiresAt")
        nullableLongAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}
