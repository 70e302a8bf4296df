/*
 * Reads and writes WcPayMerchant as a JSON object with the keys name and iconUrl. fromJson
 * requires a non-null name and uses a bitmask to track whether iconUrl appeared. It then calls
 * either the primary constructor or a default-argument constructor found by reflection and cached
 * in constructorRef. toJson writes both keys in order.
 */
package app.torrerel.air.walletcore.moshi

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WcPayMerchantJsonAdapter(moshi: Moshi) : JsonAdapter<WcPayMerchant>() {
    /**
     * Index 0 is name and index 1 is iconUrl, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "iconUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "iconUrl")

    @Volatile
    private var constructorRef: Constructor<WcPayMerchant>? = null

    override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(WcPayMerchant)").toString()

    override fun fromJson(reader: JsonReader): WcPayMerchant {
        reader.beginObject()

        var name: String? = null
        var iconUrl: String? = null
        // Bit 1 stands for iconUrl, the second constructor parameter, and it is the only bit that
        // gets cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd is -1 with bit 1 cleared. It marks iconUrl as present even when
                    // its value was null.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // -3 equals 0xfffffffd, so this direct path runs only when iconUrl was in the input.
        // Without that key, mask stays -1 and the reflective path lets the constructor apply the
        // default.
        if (mask == -3) {
            @Suppress("UNCHECKED_CAST")
            return WcPayMerchant(
                name = name ?: throw Util.missingProperty("name", "name", reader), iconUrl = iconUrl)
        } else {
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<WcPayMerchant>
            if (localConstructorRef == null) {
                // The parameters are name, iconUrl, the Int mask and the marker, matching the
                // default-argument constructor. The lookup runs once and the result is then
                // cached.
                constructor = WcPayMerchant::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java)
                this.constructorRef = constructor
            } else {
                constructor = localConstructorRef
            }
            val instance = constructor.newInstance(name
                    ?: throw Util.missingProperty("name", "name", reader), iconUrl, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: WcPayMerchant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written. A null iconUrl is emitted or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.endObject()
    }
}
