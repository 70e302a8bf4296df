package app.wallet

import wallet.ErrorCode

/**
 * A failed call into the wallet SDK. [error] is the SDK's error code (also reachable as [code]),
 * [method] the SDK method that failed.
 */
class RpcError(
    @JvmField val error: ErrorCode?,
    @JvmField val method: String? = null,
) : Exception("${method ?: "rpc"} failed: ${error?.code ?: "unknown"}") {
    @JvmField val code: ErrorCode? = error

    companion object {
        /** The error code whose code string is [key]; UNKNOWN for null or an unknown key. */
        @JvmStatic
        fun errorCodeOf(key: String?): ErrorCode {
            if (key != null) {
                for (item in ErrorCode.all) {
                    val candidate = item as ErrorCode
                    if (candidate.code == key) return candidate
                }
            }
            return ErrorCode.UNKNOWN
        }
    }
}
