/*
 * Converts ApiParsedPayload.ApiDnsChangeRecord.Record to and from JSON with four optional keys:
 * type as a RecordType, flags as a boxed Int, and value and key as strings. Reading clears one
 * mask bit per key seen. If any key is missing, the object is built through a cached reflective
 * constructor that receives the mask. Writing emits all four keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import dns.RecordType

class ApiParsedPayload_ApiDnsChangeRecord_RecordJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ApiParsedPayload.ApiDnsChangeRecord.Record>() {
    /**
     * The indexes 0 to 3 from selectName follow this order and map to the mask bits 1, 2, 4 and 8.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("type", "flags", "value", "key")

    /**
     * RecordType values are converted by whichever adapter the Moshi instance supplies for that
     * type.
     */
    private val typeAdapter: com.squareup.moshi.JsonAdapter<RecordType?> = moshi.adapter<RecordType>(RecordType::class.java, emptySet(), "type")

    /**
     * Using the boxed Int type gives Moshi's null-safe adapter, so a JSON null for flags reads as
     * null and does not fail.
     */
    private val flagsAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "flags")

    /**
     * Shared by value and key.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<ApiParsedPayload.ApiDnsChangeRecord.Record>? = null

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiDnsChangeRecord.Record {
        var type: RecordType? = null
        var flags: Int? = null
        var value: String? = null
        var key: String? = null
        // Starts with all bits set. Each key read clears its bit, even when its value is null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    flags = flagsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    key = stringAdapter.fromJson(reader)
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
        // -16 means all four low bits were cleared. For example, an object with only type and
        // value ends with mask -6, with bits 2 and 8 still set, and goes to the reflective branch.
        return if (mask == -16) {
            ApiParsedPayload.ApiDnsChangeRecord.Record(
                type = type,
                flags = flags,
                value = value,
                key = key
            )
        } else {
            // The lookup matches the four property types plus the int mask and the marker class.
            // Changing any property type needs the same change here, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val constructorLocal: Constructor<ApiParsedPayload.ApiDnsChangeRecord.Record> = this.constructorRef ?:
            ApiParsedPayload.ApiDnsChangeRecord.Record::class.java.getDeclaredConstructor(RecordType::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            constructorLocal.newInstance(
                type,
                flags,
                value,
                key,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiParsedPayload.ApiDnsChangeRecord.Record?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("flags")
        flagsAdapter.toJson(writer, value_.flags)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(64).append("GeneratedJsonAdapter(ApiParsedPayload.ApiDnsChangeRecord.Record)").toString()
    }
}
