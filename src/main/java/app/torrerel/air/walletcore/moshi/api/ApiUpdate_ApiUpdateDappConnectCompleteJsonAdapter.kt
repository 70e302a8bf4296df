/*
 * Converts the dapp connect-complete update to and from a JSON object with one member, type, which
 * has a constructor default. fromJson reads type if present and clears bit 0 of mask0 when it
 * does. A present type leads straight to the constructor. A missing type leads to a default-aware
 * constructor that is found by reflection once, kept in constructorRef and handed the mask. toJson
 * writes type back unconditionally.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateDappConnectCompleteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateDappConnectComplete>() {
    val options: JsonReader.Options = JsonReader.Options.of("type")
    val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "type")
    @Volatile
    var constructorRef: Constructor<ApiUpdate.ApiUpdateDappConnectComplete>? = null
    override fun toString(): String = StringBuilder(60).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateDappConnectComplete)").toString()
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateDappConnectComplete {
        var type: String? = null
        // All bits start set. Bit 0 is the only one in use here and marks type as still needing
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // Any member other than type is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning type was read, possibly as null, and is passed as
        // given.
        if (mask0 == -2) return ApiUpdate.ApiUpdateDappConnectComplete(type = type)
        // Example: for an empty object the mask stays -1, so bit 0 tells the constructor to use
        // the default for type. The extension function caches the constructor after the first
        // lookup.
        val localConstructor: Constructor<ApiUpdate.ApiUpdateDappConnectComplete> = constructorRef ?: ApiUpdate.ApiUpdateDappConnectComplete::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also(
                fun Constructor<ApiUpdate.ApiUpdateDappConnectComplete>.() {
                    this@ApiUpdate_ApiUpdateDappConnectCompleteJsonAdapter.constructorRef = this
                },
            )
        return localConstructor.newInstance(type, mask0, null)
    }

    override fun toJson(writer: JsonWriter, dApp: ApiUpdate.ApiUpdateDappConnectComplete?) {
        // Null is rejected here, so nullable use needs the nullSafe() wrapper.
        if (dApp == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, dApp.type)
        writer.endObject()
    }
}
