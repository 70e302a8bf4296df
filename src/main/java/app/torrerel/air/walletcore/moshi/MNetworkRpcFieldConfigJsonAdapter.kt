/*
 * Converts one RPC field object to and from MNetworkRpcFieldConfig. Five keys are required (field,
 * label, url, isDefault, defaultUrl), and three nullable ones (apiKey, isApiKeyLocked, hasApiKey)
 * have defaults in the data class. fromJson gathers values into local slots while a bitmask tracks
 * which optional keys appeared. It then calls the plain constructor if all three appeared and the
 * synthetic defaults constructor otherwise. toJson writes all eight keys in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MNetworkRpcFieldConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MNetworkRpcFieldConfig>() {

    // Cached synthetic constructor used when defaulted properties are absent
    @Volatile
    private var constructorRef: Constructor<MNetworkRpcFieldConfig>? = null

    /**
     * The indices of these names select the branches in fromJson, so their order must stay in step
     * with those branches.
     */
    private val options = JsonReader.Options.of("field", "label", "url", "apiKey", "isApiKeyLocked", "hasApiKey", "isDefault", "defaultUrl")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "field")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "apiKey")
    /**
     * This one nullable adapter reads and writes both isApiKeyLocked and hasApiKey.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isApiKeyLocked")
    /**
     * This is the primitive boolean adapter; a JSON null for isDefault still becomes an error
     * through the throw on the right-hand side of ?: below.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isDefault")

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): MNetworkRpcFieldConfig {
        var field: String? = null
        var label: String? = null
        var url: String? = null
        var apiKey: String? = null
        var isApiKeyLocked: Boolean? = null
        var hasApiKey: Boolean? = null
        var isDefault: Boolean? = null
        var defaultUrl: String? = null
        // Bits 3, 4 and 5 stand for apiKey, isApiKeyLocked and hasApiKey, the parameters at those
        // indices. A set bit tells the synthetic constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Error messages name the property field_ with the JSON name field.
                    field = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field", reader)
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                3 -> {
                    apiKey = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, so an explicit null
                    // counts as supplied.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isApiKeyLocked = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    hasApiKey = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                }
                7 -> {
                    defaultUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultUrl", "defaultUrl", reader)
                }
            }
        }
        reader.endObject()

        // 0xfffffff7 & 0xffffffef & 0xffffffdf = 0xffffffc7, which is reached only when all three
        // optional keys were present. For example, with only apiKey present, mask0 is 0xfffffff7
        // and bits 4 and 5 stay set. The synthetic constructor then fills isApiKeyLocked and
        // hasApiKey with their defaults.
        return if (mask0 == 0xffffffc7.toInt()) {
            MNetworkRpcFieldConfig(
                field = field ?: throw Util.missingProperty("field_", "field", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
                defaultUrl = defaultUrl ?: throw Util.missingProperty("defaultUrl", "defaultUrl", reader),
                apiKey = apiKey,
                isApiKeyLocked = isApiKeyLocked,
                hasApiKey = hasApiKey,
            )
        } else {
            // The parameter types follow the data class order, with isDefault as a primitive
            // boolean, then the int mask and the defaults marker. The constructor is cached after
            // the first lookup.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MNetworkRpcFieldConfig> = this.constructorRef ?: MNetworkRpcFieldConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The arguments follow the constructor's declared order, not the named-argument order
            // used in the branch above.
            localConstructor.newInstance(
                field ?: throw Util.missingProperty("field_", "field", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                apiKey,
                isApiKeyLocked,
                hasApiKey,
                isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
                defaultUrl ?: throw Util.missingProperty("defaultUrl", "defaultUrl", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * Nullable keys are written even when null; they appear as JSON null only if the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: MNetworkRpcFieldConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        stringAdapter.toJson(writer, value.field)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("apiKey")
        nullableStringAdapter.toJson(writer, value.apiKey)

        writer.name("isApiKeyLocked")
        nullableBooleanAdapter.toJson(writer, value.isApiKeyLocked)

        writer.name("hasApiKey")
        nullableBooleanAdapter.toJson(writer, value.hasApiKey)

        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)

        writer.name("defaultUrl")
        stringAdapter.toJson(writer, value.defaultUrl)

        writer.endObject()
    }

    /**
     * 44 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MNetworkRpcFieldConfig").append(')')
    }
}
