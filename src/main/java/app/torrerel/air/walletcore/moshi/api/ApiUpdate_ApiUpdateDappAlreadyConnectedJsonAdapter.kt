/*
 * Converts the already-connected dapp update to and from a JSON object with one url member, which
 * has a constructor default. fromJson uses mask0 to record whether url was read. If it was, the
 * constructor is called directly. If not, a default-aware constructor is found by reflection,
 * cached in constructorRef and called, so Kotlin supplies the default. toJson always writes the
 * url name.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateDappAlreadyConnectedJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateDappAlreadyConnected>() {
    val options: JsonReader.Options = JsonReader.Options.of("url")
    val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "url")
    @Volatile
    var constructorRef: Constructor<ApiUpdate.ApiUpdateDappAlreadyConnected>? = null
    override fun toString(): String = StringBuilder(61).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateDappAlreadyConnected)").toString()
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateDappAlreadyConnected {
        var url: String? = null
        // Bit 0 stands for url. It stays set, meaning the default is wanted, until the member is
        // read, and reading even a JSON null clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // Unknown members are skipped, and a repeated url keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, which means url was present.
        if (mask0 == -2) return ApiUpdate.ApiUpdateDappAlreadyConnected(url = url)
        // This path runs only when url was absent: the mask stays -1, url is null, and the
        // constructor applies the default. The anonymous extension function stores the constructor
        // it found so later calls skip the lookup.
        val localConstructor: Constructor<ApiUpdate.ApiUpdateDappAlreadyConnected> = constructorRef ?: ApiUpdate.ApiUpdateDappAlreadyConnected::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also(
                fun Constructor<ApiUpdate.ApiUpdateDappAlreadyConnected>.() {
                    this@ApiUpdate_ApiUpdateDappAlreadyConnectedJsonAdapter.constructorRef = this
                },
            )
        return localConstructor.newInstance(url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, dApp: ApiUpdate.ApiUpdateDappAlreadyConnected?) {
        // Null input is refused, so nullable values need nullSafe().
        if (dApp == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, dApp.url)
        writer.endObject()
    }
}
