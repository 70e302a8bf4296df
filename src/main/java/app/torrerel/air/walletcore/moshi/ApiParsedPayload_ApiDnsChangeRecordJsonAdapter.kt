/*
 * Converts ApiParsedPayload.ApiDnsChangeRecord to and from JSON, and requires all three
 * properties. queryId is read through the Moshi BigInteger adapter, record through the nested
 * Record adapter and domain as a String. Parsing fails in two distinct ways: an explicit JSON null
 * throws unexpectedNull while still inside the object, and a key that never appeared throws
 * missingProperty after the object is closed. Writing emits the three keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigInteger

class ApiParsedPayload_ApiDnsChangeRecordJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ApiParsedPayload.ApiDnsChangeRecord>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("queryId", "record", "domain")

    /**
     * The BigInteger adapter comes from the Moshi instance passed in. The lookup happens once,
     * when this adapter is built.
     */
    private val bigIntegerAdapter: com.squareup.moshi.JsonAdapter<BigInteger?> = moshi.adapter<BigInteger>(BigInteger::class.java, emptySet(), "queryId")

    /**
     * The nested object is delegated to the Record adapter, so Record's own mask and default
     * handling applies inside it.
     */
    private val recordAdapter: com.squareup.moshi.JsonAdapter<ApiParsedPayload.ApiDnsChangeRecord.Record?> = moshi.adapter<ApiParsedPayload.ApiDnsChangeRecord.Record>(ApiParsedPayload.ApiDnsChangeRecord.Record::class.java, emptySet(), "record")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "domain")

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiDnsChangeRecord {
        var queryId: BigInteger? = null
        var record: ApiParsedPayload.ApiDnsChangeRecord.Record? = null
        var domain: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    queryId = bigIntegerAdapter.fromJson(reader)
                    // An explicit null fails at once with a JsonDataException naming the path,
                    // before any later keys are read.
                    if (queryId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("queryId", "queryId", reader)
                    }
                }
                1 -> {
                    record = recordAdapter.fromJson(reader)
                    if (record == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("record", "record", reader)
                    }
                }
                2 -> {
                    domain = stringAdapter.fromJson(reader)
                    if (domain == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("domain", "domain", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks catch keys that never appeared. For example, {"queryId":1,"domain":"a"}
        // gets through the loop but throws here for record.
        if (queryId == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("queryId", "queryId", reader)
        }
        if (record == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("record", "record", reader)
        }
        if (domain == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("domain", "domain", reader)
        }
        return ApiParsedPayload.ApiDnsChangeRecord(
            queryId = queryId,
            record = record,
            domain = domain
        )
    }

    /**
     * Keys are written in declaration order whatever the input order was. Null input throws
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiParsedPayload.ApiDnsChangeRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryId")
        bigIntegerAdapter.toJson(writer, value_.queryId)
        writer.name("record")
        recordAdapter.toJson(writer, value_.record)
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(57).append("GeneratedJsonAdapter(ApiParsedPayload.ApiDnsChangeRecord)").toString()
    }
}
