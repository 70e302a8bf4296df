/*
 * Groups two Moshi-mapped records: an invocation with an invocationId, a name and optional
 * JSONArray args, and a result with type, invocationId, status and optional data.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonClass
import org.json.JSONArray

class DAppInject {
    @JsonClass(generateAdapter = true)
    data class FunctionInvoke(
        val invocationId: String,
        val name: String,
        val args: JSONArray?,
    )

    @JsonClass(generateAdapter = true)
    data class FunctionInvokeInvokeResult(
        val type: String,
        val invocationId: String,
        val status: String,
        val data: Any?,
    )
}
