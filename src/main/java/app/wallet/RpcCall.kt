package app.wallet

import android.util.Log
import wallet.ErrorCode

/**
 * The callback of one SDK call: it turns the raw answer `(resultJson, error)` into
 * `(result of [type], RpcError?)` for [action]. A failed call or an answer that does not parse is
 * handed on as an [RpcError]; [channel] and [args] name the call in the log.
 */
class RpcCall(
    @JvmField val action: Function2<*, *, *>?,
    @JvmField val method: String,
    @JvmField val channel: RpcChannel?,
    @JvmField val args: String?,
    @JvmField val type: Class<*>,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(result: Any?, error: Any?) {
        @Suppress("UNCHECKED_CAST")
        val target = action as Function2<Any?, Any?, Any?>?
        if (error != null) {
            val code = error as? ErrorCode ?: ErrorCode.UNKNOWN
            Log.w(TAG, "$method($args) failed: ${code.code}")
            target?.invoke(null, RpcError(code, method))
            return
        }
        val parsed = try {
            parse(result as String?, type)
        } catch (e: Exception) {
            Log.w(TAG, "$method: unreadable result", e)
            target?.invoke(null, RpcError(ErrorCode.UNKNOWN, method))
            return
        }
        target?.invoke(parsed, null)
    }

    companion object {
        private const val TAG = "RpcCall"

        /** Parses an SDK answer as [type]; Unit and Void answers carry no value. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> parse(json: String?, type: Class<T>): T {
            if (type == Unit::class.java) return Unit as T
            if (json == null || json == "undefined" || type == Void::class.java || type == Void.TYPE) return null as T
            return ApiBridge.moshi.adapter<Any>(if (type == Any::class.java) Any::class.java else type as Class<Any>)
                .lenient().fromJson(json) as T
        }
    }
}
