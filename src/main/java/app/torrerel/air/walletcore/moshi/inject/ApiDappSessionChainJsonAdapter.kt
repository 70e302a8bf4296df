/*
 * Converts ApiDappSessionChain to and from JSON with three required string keys and an optional
 * publicKey. fromJson reads the keys in any order and throws on an explicit null for the required
 * ones. It tracks in a bitmask whether publicKey appeared. If it did, the primary constructor
 * runs; if not, Kotlin's synthetic defaults constructor is called by reflection so publicKey takes
 * its default, and that constructor is cached in constructorRef after the first lookup. Both paths
 * check the required keys before building.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiDappSessionChainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDappSessionChain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chain", "address", "network", "publicKey")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "chain"
        )
    /**
     * A separate nullable adapter lets publicKey accept a JSON null, unlike the three required
     * keys read through stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "publicKey"
        )
    @Volatile
    private var constructorRef: Constructor<ApiDappSessionChain>? = null
    
    override fun fromJson(reader: JsonReader): ApiDappSessionChain {
        var chain: String? = null
        var address: String? = null
        var network: String? = null
        var publicKey: String? = null
        // A cleared bit marks an optional property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) 
        when (reader.selectName(options)) {
            0 -> {
                chain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain", "chain", reader)
            }
            1 -> {
                address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
            }
            2 -> {
                network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network", "network", reader)
            }
            3 -> {
                publicKey = nullableStringAdapter.fromJson(reader)
                // Bit 3 matches publicKey's place as the fourth constructor parameter; the
                // required properties never touch the mask because they have no defaults.
                mask = mask and 0xfffffff7.toInt()
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only when publicKey was read, even as null, so the primary
        // constructor can take the value as is.
        if (mask == 0xfffffff7.toInt()) {
            return ApiDappSessionChain(
                chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                network = network ?: throw Util.missingProperty("network", "network", reader),
                publicKey = publicKey
            )
        }
        val constructor = constructorRef ?: ApiDappSessionChain::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { 
            constructorRef = it
        }
        // Without publicKey the mask stays -1, so bit 3 is set and the constructor substitutes
        // publicKey's default; the required arguments are still checked here.
        return constructor.newInstance(
            chain ?: throw Util.missingProperty("chain", "chain", reader),
            address ?: throw Util.missingProperty("address", "address", reader),
            network ?: throw Util.missingProperty("network", "network", reader),
            publicKey,
            mask,
null
        )
    }
    
    override fun toJson(writer: JsonWriter, value: ApiDappSessionChain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chain")

        stringAdapter.toJson(writer, value.chain)
        writer.name("address")

        stringAdapter.toJson(writer, value.address)
        writer.name("network")

        stringAdapter.toJson(writer, value.network)
        // publicKey is always named; when it is null, whether the key reaches the output depends
        // on the writer's serializeNulls setting.
        writer.name("publicKey")

        nullableStringAdapter.toJson(writer, value.publicKey)
        writer.endObject()
    }
    
    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(ApiDappSessionChain)").toString()
    }
}
