package app.wallet

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * Something that can call the wallet SDK: a method name, its arguments as one JSON array string
 * (for example `["ton","EQ..."]`), and a callback that gets `(resultJson: String?, error: ErrorCode?)`.
 * The other entry points are the names the callers use for the same call.
 */
interface RpcChannel {
    fun call(method: String, args: String, callback: Function2<*, *, *>)

    fun invoke(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun callRpc(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun callMethod(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun callApi(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun callHandler(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun callFunction(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun send(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun evaluate(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)
    fun register(method: String, args: String, callback: Function2<*, *, *>) = call(method, args, callback)

    /** Calls [method] and suspends until the SDK answers with its JSON result. Throws [RpcError]. */
    suspend fun callRaw(method: String, args: String): String? =
        suspendCancellableCoroutine { cont ->
            call(method, args) { result: Any?, error: Any? ->
                if (!cont.isActive) {
                    // cancelled meanwhile: the answer is dropped
                } else if (error != null) {
                    cont.resumeWithException(RpcError(error as wallet.ErrorCode, method))
                } else {
                    cont.resume(result as String?)
                }
            }
        }

    /** Calls [method] and suspends until the SDK answers; the result is parsed as [type]. Throws [RpcError]. */
    suspend fun <T> callApi(method: String, args: String, type: Class<T>): T {
        val json = callRaw(method, args)
        return try {
            RpcCall.parse(json, type)
        } catch (e: Exception) {
            throw RpcError(wallet.ErrorCode.UNKNOWN, method)
        }
    }

    suspend fun <T> call(method: String, args: String, type: Class<T>): T = callApi(method, args, type)

    /** Calls [method] and parses the answer as the generic [type], for example `typeOf<List<ApiDapp>>()`. */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun callApi(method: String, args: String, type: KType): Any? {
        val json = callRaw(method, args)
        if (json == null || json == "undefined") return null
        return try {
            ApiBridge.moshi.adapter<Any>(type.javaType).lenient().fromJson(json)
        } catch (e: Exception) {
            throw RpcError(wallet.ErrorCode.UNKNOWN, method)
        }
    }
}
