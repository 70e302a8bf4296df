/*
 * Converts WcPayAmountDisplay to and from a JSON object through Moshi. fromJson reads keys in any
 * order into nullable locals and throws on a null or absent required value. A bitmask records
 * which of the two optional keys appeared, and from it fromJson either calls the primary
 * constructor directly or calls the Kotlin default-argument constructor, found by reflection and
 * cached in constructorRef. toJson writes all five keys in a fixed order, using delegate adapters
 * taken from the Moshi instance passed in.
 */
package app.torrerel.air.walletcore.moshi

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WcPayAmountDisplayJsonAdapter(moshi: Moshi) : JsonAdapter<WcPayAmountDisplay>() {
    /**
     * The position of each key here is the index selectName returns: 0 for assetSymbol through 4
     * for networkName. The when branches in fromJson rely on these positions, so reordering the
     * keys means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("assetSymbol", "assetName", "decimals", "iconUrl", "networkName")

    /**
     * Shared by the two required string fields, assetSymbol and assetName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "assetSymbol"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "decimals"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "iconUrl")

    /**
     * Caches the reflective constructor lookup, and Volatile lets other threads see the cached
     * value. Two threads racing may each perform the lookup; the later write stores an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WcPayAmountDisplay>? = null

    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(WcPayAmountDisplay)").toString()

    override fun fromJson(reader: JsonReader): WcPayAmountDisplay {
        reader.beginObject()

        var assetSymbol: String? = null
        var assetName: String? = null
        var decimals: Int? = null
        var iconUrl: String? = null
        var networkName: String? = null
        // Each bit matches a constructor parameter by position. All bits start set, meaning "use
        // the default", and a bit is cleared once its key is read. Only bits 3 and 4 are ever
        // cleared here.
        var mask = -1
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing a bit a second time
            // changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the input are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetSymbol = stringAdapter.fromJson(reader)
                    if (assetSymbol == null) {
                        // An explicit JSON null for a required field fails here at once, instead
                        // of reaching the absent-key check after the object ends.
                        throw Util.unexpectedNull(
                            "assetSymbol",
                            "assetSymbol",
                            reader
                        )
                    }
                }
                1 -> {
                    assetName = stringAdapter.fromJson(reader)
                    if (assetName == null) {
                        throw Util.unexpectedNull(
                            "assetName",
                            "assetName",
                            reader
                        )
                    }
                }
                2 -> {
                    decimals = intAdapter.fromJson(reader)
                    if (decimals == null) {
                        throw Util.unexpectedNull(
                            "decimals",
                            "decimals",
                            reader
                        )
                    }
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 3 marks iconUrl as supplied even when its value was null, so an
                    // explicit null is kept rather than replaced by the default.
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    networkName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with 0x08 and 0x10 cleared. This branch therefore runs only when both
        // optional keys were present. For example, input without networkName leaves mask at
        // 0xfffffff7 and takes the else branch.
        if (mask == 0xffffffe7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return WcPayAmountDisplay(
                assetSymbol = assetSymbol ?: throw Util.missingProperty("assetSymbol", "assetSymbol", reader),
                assetName = assetName ?: throw Util.missingProperty("assetName", "assetName", reader),
                decimals = decimals ?: throw Util.missingProperty("decimals", "decimals", reader),
                iconUrl = iconUrl,
                networkName = networkName
            )
        } else {
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<WcPayAmountDisplay>
            if (localConstructorRef == null) {
                // The parameters are the five properties followed by an Int mask and a
                // DefaultConstructorMarker. Kotlin's default-argument constructor applies the
                // default for every parameter whose mask bit is still set.
                constructor = WcPayAmountDisplay::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java)
                this.constructorRef = constructor
            } else {
                constructor = localConstructorRef
            }
            // Required values are checked for absence before the reflective call, and the marker
            // argument is passed as null.
            val instance = constructor.newInstance(assetSymbol
                    ?: throw Util.missingProperty("assetSymbol", "assetSymbol", reader),
                assetName ?: throw Util.missingProperty("assetName", "assetName", reader),
                decimals ?: throw Util.missingProperty("decimals", "decimals", reader),
                iconUrl, networkName, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: WcPayAmountDisplay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written in the same order as options, optional ones included. For a null
        // optional value, the writer's serializeNulls setting decides whether the name and the
        // null appear.
        writer.beginObject()
        writer.name("assetSymbol")
        stringAdapter.toJson(writer, value_.assetSymbol)
        writer.name("assetName")
        stringAdapter.toJson(writer, value_.assetName)
        writer.name("decimals")
        intAdapter.toJson(writer, value_.decimals)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("networkName")
        nullableStringAdapter.toJson(writer, value_.networkName)
        writer.endObject()
    }
}
