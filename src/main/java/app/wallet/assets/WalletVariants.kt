package app.wallet.assets

import app.torrerel.air.walletcore.moshi.ApiGroupedWalletVariant
import app.wallet.ApiBridge
import app.wallet.RpcCall
import callback.Action
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray

/**
 * The subwallets of [words] on [network] that hold something, from the SDK (getWalletVariants: the tree names no
 * call for them), handed on by VariantsCallback; none without the SDK's page.
 */
suspend fun fetchVariants(words: Array<String>, network: String): Array<ApiGroupedWalletVariant> =
    suspendCancellableCoroutine { continuation ->
        val args = JSONArray().put(network).put(JSONArray(words.toList())).toString()
        val webView = ApiBridge.webView
        if (webView == null) {
            continuation.resumeWith(Result.success(emptyArray()))
        } else {
            webView.call("getWalletVariants", args, RpcCall(Action(4, VariantsCallback(continuation)), "getWalletVariants", webView, args, Array<ApiGroupedWalletVariant>::class.java))
        }
    }
