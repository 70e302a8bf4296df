package app.torrerel.air.walletcore.moshi

import cl.g0_2
import cl.u_2
import cl.z_2
import java.lang.reflect.Constructor
import dns.RecordType

class ApiParsedPayload_ApiDnsChangeRecord_RecordJsonAdapter(
    moshi: g0_2
) : cl.r_2<ApiParsedPayload.ApiDnsChangeRecord.Record>() {
    private val options: d4.l_2 = d4.l_2.x("type", "flags", "value", "key")

    private val typeAdapter: cl.r_2<RecordType?> = moshi.b<RecordType>(RecordType::class.java, emptySet(), "type")

    /**
     * The boxed Integer type lets a JSON null for flags be represented. The constructor lookup
     * below matches it with javaObjectType as well.
     */
    private val flagsAdapter: cl.r_2<Int?> = moshi.b<Int>(Int::class.javaObjectType, emptySet(), "flags")

    /**
     * Shared by value and key; the name argument mentions only value.
     */
    private val stringAdapter: cl.r_2<String?> = moshi.b<String>(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<ApiParsedPayload.ApiDnsChangeRecord.Record>? = null

    override fun a(reader: u_2): ApiParsedPayload.ApiDnsChangeRecord.Record {
        var type: RecordType? = null
        var flags: Int? = null
        var value: String? = null
        var key: String? = null
        // Bit 0 tracks type, bit 1 flags, bit 2 value and bit 3 key. A cleared bit means that key
        // was read.
        var mask: Int = -1
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    type = typeAdapter.a(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    flags = flagsAdapter.a(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    value = stringAdapter.a(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    key = stringAdapter.a(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // -16 means all four keys were read. For example, a record with only type and value gives
        // -1 and ~1 and ~4 = -6, so it is built through the reflective constructor.
        return if (mask == -16) {
            ApiParsedPayload.ApiDnsChangeRecord.Record(
                type = type,
                flags = flags,
                value = value,
                key = key
            )
        } else {
            // The parameter types must match the declared constructor exactly: boxed Int for
            // flags, primitive int for the mask.
            val constructorLocal: Constructor<ApiParsedPayload.ApiDnsChangeRecord.Record> = this.constructorRef ?:
            ApiParsedPayload.ApiDnsChangeRecord.Record::class.java.getDeclaredConstructor(RecordType::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, el.e_2.c).also {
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

    override fun e(writer: z_2, value_: ApiParsedPayload.ApiDnsChangeRecord.Record?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("type")
        typeAdapter.e(writer, value_.type)
        writer.j("flags")
        flagsAdapter.e(writer, value_.flags)
        writer.j("value")
        stringAdapter.e(writer, value_.value)
        writer.j("key")
        stringAdapter.e(writer, value_.key)
        writer.g()
    }

    override fun toString(): String {
        // 64 is the length of the label.
        return util.ArgEncoder.withCapacity(64, "GeneratedJsonAdapter(ApiParsedPayload.ApiDnsChangeRecord.Record)")
    }
}
