/*
 * Converts ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete to and from a JSON object
 * that holds one "type" string. fromJson uses a bit mask to record whether "type" was present.
 * When it was, the ordinary constructor builds the object; when it was absent, a reflective
 * constructor lets the class apply its default. toJson always writes the single "type" name.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateWalletConnectPayOptionSelectionCompleteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete>() {
    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete {
        var type: String? = null
        // Each bit is cleared once the property at that index has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the required properties in the other adapters, this value is not
                    // checked for null and goes to the constructor as it is.
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so "type" was read; an empty object {} leaves -1 and
        // takes the reflective path below.
        if (mask0 == -2) {
            return ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete(type)
        }
        // Properties that were not read take their defaults through the synthetic constructor
        val localConstructor = constructorRef
            ?: ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The int argument is the mask, where bit 0 still set means type takes its default, and
        // the null fills the marker parameter that identifies this constructor.
        return localConstructor.newInstance(type, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 80 equals the label's length, so the builder never grows.
        return StringBuilder(80).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete)").toString()
    }
}
