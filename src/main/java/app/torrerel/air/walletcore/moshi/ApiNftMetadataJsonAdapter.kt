/*
 * Converts ApiNftMetadata to and from JSON objects for Moshi. Reading walks the object once,
 * matches each key against a fixed option table and clears one mask bit per key seen. The final
 * mask then picks either the direct constructor or a cached reflective constructor that applies
 * defaults. Writing emits all four keys in a fixed order. Apart from the lazily cached
 * constructor, the adapter keeps no state between calls.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class ApiNftMetadataJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ApiNftMetadata>() {
    /**
     * The key order here fixes the indexes 0 to 3 that selectName returns below. Reordering it
     * without changing the when branches would put values into the wrong fields.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("lottie", "imageUrl", "fragmentUrl", "attributes")

    /**
     * This one String adapter is shared by lottie, imageUrl and fragmentUrl.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "lottie")

    private val attributesAdapter: com.squareup.moshi.JsonAdapter<List<ApiNftMetadata.Attribute>?> = moshi.adapter<List<ApiNftMetadata.Attribute>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, ApiNftMetadata.Attribute::class.java), emptySet(),
            "attributes")

    /**
     * Caches the reflective constructor lookup. Concurrent first calls may each do the lookup
     * before one value is stored.
     */
    @Volatile
    private var constructorRef: Constructor<ApiNftMetadata>? = null

    override fun fromJson(reader: JsonReader): ApiNftMetadata {
        var lottie: String? = null
        var imageUrl: String? = null
        var fragmentUrl: String? = null
        var attributes: List<ApiNftMetadata.Attribute>? = null
        // All bits start set, and bit n is cleared when key n is read. This happens even if the
        // value is JSON null, so an explicit null is kept instead of the default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lottie = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fragmentUrl = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 has only the low four bits cleared, meaning all four keys appeared. For example, a
        // document with only lottie and imageUrl ends with mask -4 and takes the reflective path.
        return if (mask == -16) {
            ApiNftMetadata(
                lottie = lottie,
                imageUrl = imageUrl,
                fragmentUrl = fragmentUrl,
                attributes = attributes
            )
        } else {
            val constructorLocal: Constructor<ApiNftMetadata> = this.constructorRef ?:
            ApiNftMetadata::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // The mask tells the constructor which arguments were absent, and the trailing null
            // fills the marker parameter.
            constructorLocal.newInstance(
                lottie,
                imageUrl,
                fragmentUrl,
                attributes,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiNftMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lottie")
        stringAdapter.toJson(writer, value_.lottie)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("fragmentUrl")
        stringAdapter.toJson(writer, value_.fragmentUrl)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(ApiNftMetadata)").toString()
    }
}
