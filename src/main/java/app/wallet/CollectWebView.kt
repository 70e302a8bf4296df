package app.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import wallet.ErrorCode

/**
 * The hidden WebView that runs the wallet's JavaScript SDK.
 *
 * Protocol with the SDK page ([SDK_URL]):
 * - native -> SDK: `window.callApi(requestId, method, args)`, where args is the JSON array of arguments;
 * - SDK -> native, through the `WalletBridge` JavaScript interface:
 *   `onReady()` once the SDK is loaded, `onResponse(requestId, resultJson, errorCode)` for every call
 *   (resultJson is JSON text or null, errorCode null on success), and `onUpdate(updateJson)` for every
 *   pushed update (an ApiUpdate in JSON).
 * - SDK -> native requests for the Ledger: `exchangeApdu(requestId, apdu)` and `getLedgerDeviceInfo(requestId)`;
 *   the answer comes back as `window.onNativeResponse(requestId, answer)` (the APDU answer in hex, "" on
 *   failure; the device description as JSON, or null).
 * Calls made before the SDK is ready wait in a queue and go out in order once it is.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class CollectWebView(context: Context) : WebView(context), BridgeConnection {
    /** The JavaScript interface is in place and the SDK page was requested. */
    var injected = false
    /** The SDK said it is ready; calls go out at once from then on. */
    @JvmField var ready = false
    /** Destroyed; calls fail at once. */
    @JvmField var released = false
    @JvmField var isReady = false
    @JvmField var isLoading = false
    @JvmField var isAttached = false
    /** Calls sent and not answered yet, by request id. */
    @JvmField val pending = HashMap<String, Function2<*, *, *>>()
    /** Scripts of calls made before the SDK was ready. */
    private val queued = ArrayList<String>()
    private var nextRequestId = 0
    /** Run once when the SDK reports ready. */
    @JvmField var onReady: Function0<*>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                isLoading = false
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
                Log.w(TAG, "SDK renderer gone")
                failAll()
                isAttached = false
                ApiBridge.onWebViewGone(this@CollectWebView)
                return true
            }
        }
        addJavascriptInterface(NativeInterface(), "WalletBridge")
        injected = true
    }

    /** Loads the SDK page. */
    fun start() {
        isLoading = true
        loadUrl(SDK_URL)
    }

    override fun call(method: String, args: String, callback: Function2<*, *, *>) {
        runOnMain {
            if (released) {
                deliver(callback, null, ErrorCode.UNKNOWN)
                return@runOnMain
            }
            val id = (++nextRequestId).toString()
            pending[id] = callback
            val script = "window.callApi(${JSONObject.quote(id)}, ${JSONObject.quote(method)}, $args)"
            if (ready) evaluateJavascript(script, null) else queued.add(script)
        }
    }

    private fun toJson(value: Any?): String = when (value) {
        null -> "null"
        is String -> JSONObject.quote(value)
        is JSONObject, is org.json.JSONArray -> value.toString()
        else -> try {
            ApiBridge.moshi.adapter<Any>(value.javaClass as java.lang.reflect.Type).toJson(value)
        } catch (e: Exception) {
            JSONObject.quote(value.toString())
        }
    }

    /** Answers a request the SDK made to the native side. */
    private fun answerNative(requestId: String, answerJson: String) {
        runOnMain {
            if (!released) evaluateJavascript("window.onNativeResponse(${JSONObject.quote(requestId)}, $answerJson)", null)
        }
    }

    /** Destroys the web view; unanswered calls fail. */
    fun release() {
        if (released) return
        released = true
        ready = false
        failAll()
        queued.clear()
        destroy()
    }

    private fun failAll() {
        val waiting = ArrayList(pending.values)
        pending.clear()
        for (callback in waiting) deliver(callback, null, ErrorCode.UNKNOWN)
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else post(block)
    }

    /** The object the SDK page reaches as `window.WalletBridge`; its methods run on a binder thread. */
    inner class NativeInterface {
        @JavascriptInterface
        fun onReady() {
            post {
                if (released) return@post
                ready = true
                isReady = true
                val scripts = ArrayList(queued)
                queued.clear()
                for (script in scripts) evaluateJavascript(script, null)
                val action = onReady
                onReady = null
                action?.invoke()
                ApiBridge.onBridgeReady(this@CollectWebView)
            }
        }

        @JavascriptInterface
        fun onResponse(requestId: String, result: String?, error: String?) {
            post {
                val callback = pending.remove(requestId) ?: return@post
                deliver(callback, if (error == null) result else null, error?.let { RpcError.errorCodeOf(it) })
            }
        }

        @JavascriptInterface
        fun onUpdate(update: String) {
            post { ApiBridge.handleUpdate(update) }
        }

        @JavascriptInterface
        fun exchangeApdu(requestId: String, apdu: String) {
            post {
                ApiBridge.post(ApduEvent(apdu) { answer -> answerNative(requestId, JSONObject.quote(answer)) })
            }
        }

        @JavascriptInterface
        fun getLedgerDeviceInfo(requestId: String) {
            post {
                ApiBridge.post(DeviceInfoEvent(object : ResponseCallback {
                    override fun invoke(answer: Any?): Any {
                        answerNative(requestId, toJson(answer))
                        return Unit
                    }
                }))
            }
        }
    }

    companion object {
        private const val TAG = "CollectWebView"
        const val SDK_URL = "file:///android_asset/sdk/index.html"

        @Suppress("UNCHECKED_CAST")
        private fun deliver(callback: Function2<*, *, *>, result: String?, error: ErrorCode?) {
            (callback as Function2<Any?, Any?, Any?>).invoke(result, error)
        }
    }
}
