/*
 * Reads and writes the three-field metadata object as JSON with Moshi. fromJson records in a bit
 * mask which keys arrived. When all three arrived, it calls the constructor directly; otherwise it
 * uses a cached reflective constructor that takes the mask, so fields that were not read are left
 * to the class. Every field is nullable, so a JSON null is stored as given rather than rejected.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for ApiTransactionMetadata.
 */
class ApiTransactionMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTransactionMetadata>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches 0, 1 and 2
     * depend on this order.
     */
    private val options = JsonReader.Options.of("name", "isScam", "isMemoRequired")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * One Boolean adapter instance serves both isScam and isMemoRequired.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isScam")

    @Volatile
    private var constructorRef: Constructor<ApiTransactionMetadata>? = null

    override fun fromJson(reader: JsonReader): ApiTransactionMetadata {
        var name: String? = null
        var isScam: Boolean? = null
        var isMemoRequired: Boolean? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when name, isScam and
        // isMemoRequired are read, even if the value read is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    isScam = booleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    isMemoRequired = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with the low three bits cleared is -8, meaning all three keys were seen. For example,
        // {"name":"a"} alone leaves mask -2 and falls through to the reflective path.
        if (mask == -8) {
            return ApiTransactionMetadata(
                name = name,
                isScam = isScam,
                isMemoRequired = isMemoRequired
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ApiTransactionMetadata> = constructorRef ?:
            ApiTransactionMetadata::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask goes in the Int slot and null in the marker slot. Bits still set tell the
        // constructor which parameters to fill in itself.
        return localConstructor.newInstance(
            name,
            isScam,
            isMemoRequired,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiTransactionMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isScam")
        booleanAdapter.toJson(writer, value_.isScam)
        writer.name("isMemoRequired")
        booleanAdapter.toJson(writer, value_.isMemoRequired)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ApiTransactionMetadata)") }
}
