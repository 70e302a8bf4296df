/*
 * Converts ApiValteTec to and from JSON objects with the keys address, publicKey, version,
 * isInitialized and derivation. address is required: a JSON null or a missing key throws. The
 * other four are tracked in a bit mask as they are read. When any of them is absent, the object is
 * built through a cached synthetic default-argument constructor so those parameters take their
 * defaults. toJson writes all five keys in the same order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiValteTecJsonAdapter(moshi: Moshi) : JsonAdapter<ApiValteTec>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "publicKey", "version", "isInitialized", "derivation")

    private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * Also used for version, since both are nullable strings.
     */
    private val publicKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "publicKey")

    /**
     * Asks for the boxed Boolean type, which matches the nullable isInitialized value.
     */
    private val isInitializedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInitialized")

    private val derivationAdapter: JsonAdapter<ApiDerivation?> = moshi.adapter(ApiDerivation::class.java, emptySet(), "derivation")

    @Volatile
    private var cachedConstructor: Constructor<ApiValteTec>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiValteTec)"
    }


    override fun fromJson(reader: JsonReader): ApiValteTec {
        var address: String? = null
        var publicKey: String? = null
        var version: String? = null
        var isInitialized: Boolean? = null
        var derivation: ApiDerivation? = null

        // Bits 1 to 4 track publicKey, version, isInitialized and derivation. Bit 0, for address,
        // is never cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws unexpectedNull immediately; an absent address is
                    // caught later by missingProperty.
                    address = addressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                }
                1 -> {
                    publicKey = publicKeyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    version = publicKeyAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isInitialized = isInitializedAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    derivation = derivationAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with bits 2, 4, 8 and 16 (30 in total) cleared, meaning all four tracked keys
        // were read.
        if (mask == -31) {
            return ApiValteTec(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                publicKey = publicKey,
                version = version,
                isInitialized = isInitialized,
                derivation = derivation,
            )
        } else {
            // The Boolean slot is looked up as the boxed class, matching the nullable Boolean that
            // is passed in.
            val localConstructor: Constructor<ApiValteTec> = this@ApiValteTecJsonAdapter.cachedConstructor
                ?: ApiValteTec::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, ApiDerivation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ApiValteTecJsonAdapter.cachedConstructor = it }
            // For example, if only address and publicKey are present the mask is -3, so version,
            // isInitialized and derivation take their defaults.
            return localConstructor.newInstance(
                address ?: throw Util.missingProperty("address", "address", reader),
                publicKey,
                version,
                isInitialized,
                derivation,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiValteTec?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")

        // address always holds a value after reading, so it is written through the non-null String
        // adapter.
        addressAdapter.toJson(writer, value_.address)
        writer.name("publicKey")
        publicKeyAdapter.toJson(writer, value_.publicKey)
        writer.name("version")
        publicKeyAdapter.toJson(writer, value_.version)
        writer.name("isInitialized")
        isInitializedAdapter.toJson(writer, value_.isInitialized)
        writer.name("derivation")
        derivationAdapter.toJson(writer, value_.derivation)
        writer.endObject()
    }
}
