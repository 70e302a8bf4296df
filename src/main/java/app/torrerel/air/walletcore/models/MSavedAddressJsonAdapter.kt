/*
 * Converts MSavedAddress to and from JSON with keys address, name, chain and domain; accountId
 * never appears in JSON. fromJson requires the first three strings and tracks in a bit mask
 * whether domain was present. With domain present it calls the primary constructor; otherwise it
 * calls the reflective default-argument constructor, so domain and accountId take their defaults.
 * toJson writes all four keys in a fixed order.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MSavedAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MSavedAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "name", "chain", "domain")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "address"
    )

    /**
     * Separate nullable adapter so domain may be a JSON null, unlike the three required strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "domain"
    )

    @Volatile private var cachedConstructor: Constructor<MSavedAddress>? = null

    override fun fromJson(reader: JsonReader): MSavedAddress {
        var address: String? = null
        var name: String? = null
        var chain: String? = null
        var domain: String? = null
        // Bits 3 and 4 stand for the defaulted domain and accountId parameters; no key ever clears
        // bit 4, so accountId always keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                2 -> {
                    chain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chain",
                        "chain", reader)
                }

                3 -> {
                    // A JSON null domain still clears bit 3, giving an explicit null that equals
                    // the default.
                    domain = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff7.toInt()) {
            // Domain was read; accountId keeps its default.
            return MSavedAddress(address = address ?: throw Util.missingProperty("address",
                "address", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
                domain = domain,
            )
        }
        // Signature of the Kotlin default-argument constructor: the five declared String
        // parameters, then the mask and the marker.
        val localConstructor: Constructor<MSavedAddress> = this.cachedConstructor ?: MSavedAddress::class.java.getDeclaredConstructor(
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.cachedConstructor = it }
        @Suppress("NULL_FOR_NONNULL_TYPE")
        return localConstructor.newInstance(address ?: throw Util.missingProperty("address",
            "address", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            chain ?: throw Util.missingProperty("chain", "chain", reader),
            domain,
            null,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MSavedAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("chain")
        stringAdapter.toJson(writer, value.chain)
        // Only the four JSON-mapped properties are written; accountId is left out, so a reparsed
        // copy has accountId null.
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value.domain)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(MSavedAddress)") }
}
