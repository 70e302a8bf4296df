package app.torrerel.air.walletcore.moshi

import cl.g0_2
import cl.u_2
import cl.z_2
import java.lang.reflect.Constructor
import java.math.BigInteger

class ApiParsedPayload_ApiLiquidStakingDepositPayloadJsonAdapter(
    moshi: g0_2
) : cl.r_2<ApiParsedPayload.ApiLiquidStakingDepositPayload>() {
    private val options: d4.l_2 = d4.l_2.x("queryId", "appId")

    private val queryIdAdapter: cl.r_2<BigInteger?> = moshi.b<BigInteger>(BigInteger::class.java, emptySet(), "queryId")

    private val appIdAdapter: cl.r_2<BigInteger?> = moshi.b<BigInteger>(BigInteger::class.java, emptySet(), "appId")

    @Volatile
    private var constructorRef: Constructor<ApiParsedPayload.ApiLiquidStakingDepositPayload>? = null

    override fun a(reader: u_2): ApiParsedPayload.ApiLiquidStakingDepositPayload {
        var queryId: BigInteger? = null
        var appId: BigInteger? = null
        // Only appId is tracked, at bit 1 because it is the second parameter. queryId is required,
        // so no bit is ever cleared for it.
        var mask: Int = -1
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    queryId = queryIdAdapter.a(reader)
                    if (queryId == null) {
                        throw el.e_2.m("queryId", "queryId", reader)
                    }
                }
                1 -> {
                    appId = appIdAdapter.a(reader)
                    // -3 is -1 with bit 1 cleared.
                    mask = mask and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // -3 means appId was present, so the plain constructor applies. Otherwise the mask stays
        // -1 and appId is left to the reflective constructor.
        return if (mask == -3) {
            if (queryId == null) {
                throw el.e_2.g("queryId", "queryId", reader)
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
                    el.e_2.c).also {
                this.constructorRef = it
            }

            // queryId is checked on both paths, so a missing queryId fails whether or not appId
            // appeared.
            if (queryId == null) {
                throw el.e_2.g("queryId", "queryId", reader)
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

    override fun e(writer: z_2, value_: ApiParsedPayload.ApiLiquidStakingDepositPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("queryId")
        queryIdAdapter.e(writer, value_.queryId)
        writer.j("appId")
        appIdAdapter.e(writer, value_.appId)
        writer.g()
    }

    override fun toString(): String {
        // 69 is the length of the label.
        return util.ArgEncoder.withCapacity(69, "GeneratedJsonAdapter(ApiParsedPayload.ApiLiquidStakingDepositPayload)")
    }
}
