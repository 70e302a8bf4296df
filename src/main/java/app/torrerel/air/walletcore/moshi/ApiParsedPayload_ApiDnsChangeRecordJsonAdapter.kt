package app.torrerel.air.walletcore.moshi

import cl.g0_2
import cl.u_2
import cl.z_2
import java.math.BigInteger

class ApiParsedPayload_ApiDnsChangeRecordJsonAdapter(
    moshi: g0_2
) : cl.r_2<ApiParsedPayload.ApiDnsChangeRecord>() {
    private val options: d4.l_2 = d4.l_2.x("queryId", "record", "domain")

    private val bigIntegerAdapter: cl.r_2<BigInteger?> = moshi.b<BigInteger>(BigInteger::class.java, emptySet(), "queryId")

    private val recordAdapter: cl.r_2<ApiParsedPayload.ApiDnsChangeRecord.Record?> = moshi.b<ApiParsedPayload.ApiDnsChangeRecord.Record>(ApiParsedPayload.ApiDnsChangeRecord.Record::class.java, emptySet(), "record")

    private val stringAdapter: cl.r_2<String?> = moshi.b<String>(String::class.java, emptySet(), "domain")

    /**
     * All three fields are required, and each is checked in two places.
     */
    override fun a(reader: u_2): ApiParsedPayload.ApiDnsChangeRecord {
        var queryId: BigInteger? = null
        var record: ApiParsedPayload.ApiDnsChangeRecord.Record? = null
        var domain: String? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    queryId = bigIntegerAdapter.a(reader)
                    // An explicit JSON null for queryId is rejected as soon as it is read, before
                    // the rest of the object is consumed.
                    if (queryId == null) {
                        throw el.e_2.m("queryId", "queryId", reader)
                    }
                }
                1 -> {
                    record = recordAdapter.a(reader)
                    if (record == null) {
                        throw el.e_2.m("record", "record", reader)
                    }
                }
                2 -> {
                    domain = stringAdapter.a(reader)
                    if (domain == null) {
                        throw el.e_2.m("domain", "domain", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // These checks run after the object closes. They catch keys that never appeared, which the
        // per-key checks above cannot see.
        if (queryId == null) {
            throw el.e_2.g("queryId", "queryId", reader)
        }
        if (record == null) {
            throw el.e_2.g("record", "record", reader)
        }
        if (domain == null) {
            throw el.e_2.g("domain", "domain", reader)
        }
        return ApiParsedPayload.ApiDnsChangeRecord(
            queryId = queryId,
            record = record,
            domain = domain
        )
    }

    /**
     * A null value is rejected. queryId, record and domain are always written in this order.
     */
    override fun e(writer: z_2, value_: ApiParsedPayload.ApiDnsChangeRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("queryId")
        bigIntegerAdapter.e(writer, value_.queryId)
        writer.j("record")
        recordAdapter.e(writer, value_.record)
        writer.j("domain")
        stringAdapter.e(writer, value_.domain)
        writer.g()
    }

    override fun toString(): String {
        // 57 is the length of the label.
        return util.ArgEncoder.withCapacity(57, "GeneratedJsonAdapter(ApiParsedPayload.ApiDnsChangeRecord)")
    }
}
