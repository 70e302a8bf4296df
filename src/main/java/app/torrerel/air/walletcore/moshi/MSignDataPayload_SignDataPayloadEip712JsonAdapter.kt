/*
 * Reads and writes the eip712 variant of MSignDataPayload, a JSON object with four required keys:
 * "domain", "types", "primaryType" and "message". Domain and message share one adapter for
 * free-form string-keyed maps. Types uses an adapter for maps of TypeField lists, and primaryType
 * is a plain string. fromJson fills the four locals in whatever order the keys arrive, skipping
 * unknown names, and builds the object only after endObject. toJson writes the keys in the fixed
 * order listed above.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MSignDataPayload_SignDataPayloadEip712JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`MSignDataPayload$SignDataPayloadEip712`>() {
    private val options: JsonReader.Options = JsonReader.Options.of("domain", "types", "primaryType", "message")

    /**
     * The values are untyped, so Moshi yields nested maps, lists, strings, booleans and nulls.
     * Every JSON number arrives as a Double, so 1 becomes 1.0.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(), "domain")

    /**
     * Each list element is decoded by the adapter Moshi supplies for TypeField. One entry maps a
     * type name to its field list, for example "Person" to [{"name": "wallet", "type":
     * "address"}].
     */
    private val typesAdapter: JsonAdapter<Map<String, List<`MSignDataPayload$SignDataPayloadEip712`.TypeField>>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Types.newParameterizedType(MutableList::class.java,
                `MSignDataPayload$SignDataPayloadEip712`.TypeField::class.java)),
            emptySet(), "types")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "primaryType")

    override fun fromJson(reader: JsonReader): `MSignDataPayload$SignDataPayloadEip712` {
        var domain: Map<String, Any?>? = null
        var types: Map<String, List<`MSignDataPayload$SignDataPayloadEip712`.TypeField>>? = null
        var primaryType: String? = null
        var message: Map<String, Any?>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> domain =
                    mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain", reader)

                // The error reports "types_" as the property name and "types" as the JSON key.
                1 -> types =
                    typesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types", reader)

                2 -> primaryType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryType", "primaryType", reader)

                3 -> message =
                    mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
            }
        }

        reader.endObject()

        // Nulls were already rejected while reading, so only an absent key reaches these
        // missingProperty checks. The checks run in declaration order, so the first missing key is
        // the one named.
        return `MSignDataPayload$SignDataPayloadEip712`(
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            types = types ?: throw Util.missingProperty("types_", "types", reader),
            primaryType = primaryType ?: throw Util.missingProperty("primaryType", "primaryType", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: `MSignDataPayload$SignDataPayloadEip712`?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("domain")

        mapAdapter.toJson(writer, value_.domain)

        writer.name("types")

        typesAdapter.toJson(writer, value_.types)

        writer.name("primaryType")

        stringAdapter.toJson(writer, value_.primaryType)

        writer.name("message")

        mapAdapter.toJson(writer, value_.message)

        writer.endObject()
    }

    /**
     * Capacity 60 is the exact length: 21 for the prefix, 38 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("MSignDataPayload.SignDataPayloadEip712")
            .append(')')
    }
}
