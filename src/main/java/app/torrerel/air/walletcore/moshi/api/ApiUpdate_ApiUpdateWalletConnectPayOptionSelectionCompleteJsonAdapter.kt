package app.torrerel.air.walletcore.moshi.api

import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import g0.ArgEncoder
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateWalletConnectPayOptionSelectionCompleteJsonAdapter(moshi: g0_2) : r_2<ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete>() {
    /**
     * Filled lazily on the first read that needs defaults. Concurrent reads may each look it up,
     * and the later write only replaces an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete>? = null
    private val options: l_2 = l_2.x("type")
    private val stringAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "type")
    override fun a(reader: u_2): ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete {
        var type: String? = null
        // Each bit is cleared once the property at that index has been read
        var mask0 = -1
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    type = stringAdapter.a(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                -1 -> {
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // -2 is every bit set except bit 0, so type was read and the primary constructor is used
        // without reflection.
        if (mask0 == -2) {
            return ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete(type)
        }
        // Properties that were not read take their defaults through the synthetic constructor
        val localConstructor = constructorRef
            ?: ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, e_2.c
            ).also { constructorRef = it }
        // mask0 tells the constructor which parameters to default. The trailing null only fills
        // the extra parameter in the lookup above.
        return localConstructor.newInstance(type, mask0, null)
    }

    override fun e(writer: z_2, value: ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("type")
        stringAdapter.e(writer, value.type)
        writer.g()
    }

    override fun toString(): String {
        return ArgEncoder.buildString(80, "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete)")
    }
}
