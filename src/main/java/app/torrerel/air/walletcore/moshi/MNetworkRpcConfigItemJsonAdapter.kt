/*
 * Converts one chain's RPC settings object to and from MNetworkRpcConfigItem. chain, title and
 * fields are required, while isHidden is optional and has a default in the data class. fromJson
 * collects values into local slots and a bitmask that records whether isHidden appeared, then
 * calls either the plain constructor or Kotlin's synthetic defaults constructor. toJson always
 * writes all four keys.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MNetworkRpcConfigItemJsonAdapter(moshi: Moshi) : JsonAdapter<MNetworkRpcConfigItem>() {

    // Cached synthetic constructor used when defaulted properties are absent
    @Volatile
    private var constructorRef: Constructor<MNetworkRpcConfigItem>? = null

    private val options = JsonReader.Options.of("chain", "title", "fields", "isHidden")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "chain")
    private val listAdapter = moshi.adapter<List<MNetworkRpcFieldConfig>>(
        Types.newParameterizedType(List::class.java, MNetworkRpcFieldConfig::class.java),
        emptySet(),
        "fields",
    )
    /**
     * The boxed Boolean type lets a JSON null for isHidden be accepted instead of failing.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isHidden")

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): MNetworkRpcConfigItem {
        var chain: String? = null
        var title: String? = null
        var fields: List<MNetworkRpcFieldConfig>? = null
        var isHidden: Boolean? = null
        // Each bit set in mask0 tells the synthetic constructor to use that parameter's default.
        // Starting at -1 marks every parameter as defaulted until its key is seen.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain", "chain", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    fields = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields", reader)
                }
                3 -> {
                    isHidden = booleanAdapter.fromJson(reader)
                    // Clearing bit 3 (isHidden is parameter index 3) marks the value as supplied,
                    // even when its JSON value was null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // mask0 equals 0xfffffff7 only when isHidden was present, so every argument is known and
        // the plain constructor applies. For example, {"chain":"a","title":"b","fields":[]} leaves
        // mask0 at -1 and takes the else branch.
        return if (mask0 == 0xfffffff7.toInt()) {
            MNetworkRpcConfigItem(
                chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
                isHidden = isHidden,
            )
        } else {
            // The synthetic constructor takes the four properties plus the int mask and a marker.
            // It is looked up once and cached in constructorRef; a concurrent first call only
            // repeats the lookup.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MNetworkRpcConfigItem> = this.constructorRef ?: MNetworkRpcConfigItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Required values are checked here as well, so a missing chain, title or fields also
            // throws in this branch.
            localConstructor.newInstance(
                chain ?: throw Util.missingProperty("chain", "chain", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                fields ?: throw Util.missingProperty("fields", "fields", reader),
                isHidden,
                mask0,
                null,
            )
        }
    }

    /**
     * isHidden is written even when it is null; whether a JSON null appears depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MNetworkRpcConfigItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chain")
        stringAdapter.toJson(writer, value.chain)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("fields")
        listAdapter.toJson(writer, value.fields)

        writer.name("isHidden")
        booleanAdapter.toJson(writer, value.isHidden)

        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MNetworkRpcConfigItem").append(')')
    }
}
