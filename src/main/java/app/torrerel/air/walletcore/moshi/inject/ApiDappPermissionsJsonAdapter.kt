/*
 * Reads and writes ApiDappPermissions as a JSON object with two optional booleans. fromJson
 * records each key it sees in a bitmask. When both keys were present it calls the primary
 * constructor. Otherwise it calls Kotlin's synthetic defaults constructor by reflection, so the
 * missing properties get their declared defaults. That reflected constructor is looked up once and
 * cached in constructorRef.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiDappPermissionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDappPermissions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isAddressRequired", "isPasswordRequired")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "isAddressRequired"
        )
    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<ApiDappPermissions>? = null
    
    override fun fromJson(reader: JsonReader): ApiDappPermissions {
        var isAddressRequired: Boolean? = null
        var isPasswordRequired: Boolean? = null
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) 
        when (reader.selectName(options)) {
            0 -> {
                isAddressRequired = nullableBooleanAdapter.fromJson(reader)
                // Clearing bit 0 marks isAddressRequired as read; a JSON null is accepted and
                // stored.
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                isPasswordRequired = nullableBooleanAdapter.fromJson(reader)
                mask = mask and 0xfffffffd.toInt()
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 removed is 0xfffffffc, so every property came from the JSON and no
        // defaults are needed.
        if (mask == 0xfffffffc.toInt()) {
            return ApiDappPermissions(
                isAddressRequired,
                isPasswordRequired
            )
        }
        val constructor = constructorRef ?: ApiDappPermissions::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { 
            constructorRef = it
        }
        // With only isAddressRequired present the mask is 0xfffffffe. Bit 1 is still set, so the
        // constructor applies isPasswordRequired's default, and the trailing null fills the marker
        // parameter.
        return constructor.newInstance(
            isAddressRequired,
            isPasswordRequired,
            mask,
null
        )
    }
    
    override fun toJson(writer: JsonWriter, value: ApiDappPermissions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAddressRequired")

        nullableBooleanAdapter.toJson(writer, value.isAddressRequired)
        writer.name("isPasswordRequired")

        nullableBooleanAdapter.toJson(writer, value.isPasswordRequired)
        writer.endObject()
    }
    
    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(ApiDappPermissions)").toString()
    }
}
