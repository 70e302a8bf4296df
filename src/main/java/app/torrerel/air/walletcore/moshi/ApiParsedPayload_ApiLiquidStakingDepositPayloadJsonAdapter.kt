/*
 * Converts ApiParsedPayload.ApiLiquidStakingDepositPayload to and from JSON with a required
 * queryId and an optional appId, both BigInteger. Only appId is tracked in the mask, and queryId
 * is checked for presence separately in both construction branches. When appId is absent, the
 * object is built through a cached reflective constructor that receives the mask. Writing emits
 * both keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import java.math.BigInteger

class ApiParsedPayload_ApiLiquidStakingDepositPayloadJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ApiParsedPayload.ApiLiquidStakingDepositPayload>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("queryId", "appId")

    /**
     * Two separate BigInteger adapters are requested. They differ only in the field name passed to
     * Moshi.
     */
    private val queryIdAdapter: com.squareup.moshi.JsonAdapter<BigInteger?> = moshi.adapter<BigInteger>(BigInteger::class.java, emptySet(), "queryId")

    private val appIdAdapter: com.squareup.moshi.JsonAdapter<BigInteger?> = moshi.adapter<BigInteger>(BigInteger::class.java, emptySet(), "appId")

    @Volatile
    private var constructorRef: Constructor<ApiParsedPayload.ApiLiquidStakingDepositPayload>? = null

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiLiquidStakingDepositPayload {
        var queryId: BigInteger? = null
        var appId: BigInteger? = null
        // Only the bit with value 2 is ever cleared, when appId is read. The queryId bit stays set
        // throughout.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    queryId = queryIdAdapter.fromJson(reader)
                    // A present null queryId fails immediately, before the remaining keys are
                    // read.
                    if (queryId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("queryId", "queryId", reader)
                    }
                }
                1 -> {
                    appId = appIdAdapter.fromJson(reader)
                    // -3 is every bit except the value 2, so this clears the appId bit even when
                    // its value is JSON null.
                    mask = mask and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means appId appeared. For example, {"queryId":"5","appId":"7"} takes the direct
        // constructor, while {"queryId":"5"} keeps mask -1 and takes the reflective one.
        return if (mask == -3) {
            if (queryId == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("queryId", "queryId", reader)
            } else {
                ApiParsedPayload.ApiLiquidStakingDepositPayload(
                    queryId = queryId,
                    appId = appId
                )
            }
        } else {
            val constructorLocal: Constructor<ApiParsedPayload.ApiLiquidStakingDepositPayload> = this.constructorRef ?:
            ApiParsedPayload.ApiLiquidStakingDepositPayload::class.java.getDeclaredConstructor(BigInteger::class.java,
                    BigInteger::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // The missing-queryId check has to run in this branch too, or the reflective call
            // would receive null for queryId.
            if (queryId == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("queryId", "queryId", reader)
            } else {
                constructorLocal.newInstance(
                    queryId,
                    appId,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiParsedPayload.ApiLiquidStakingDepositPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryId")
        queryIdAdapter.toJson(writer, value_.queryId)
        writer.name("appId")
        appIdAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(69).append("GeneratedJsonAdapter(ApiParsedPayload.ApiLiquidStakingDepositPayload)").toString()
    }
}
