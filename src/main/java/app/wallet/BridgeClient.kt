package app.wallet

/**
 * The SDK as one stable object: calls go to the current SDK web view, and wait until one exists
 * and is ready. Screens keep this instead of a web view that may be replaced.
 */
object BridgeClient : BridgeConnection {
    /** The current web view has its JavaScript interface in place. */
    val injected: Boolean
        get() = ApiBridge.webView?.injected == true

    /** There is no live web view (none yet, or the last one was destroyed). */
    val released: Boolean
        get() = ApiBridge.webView?.released ?: true

    override fun call(method: String, args: String, callback: Function2<*, *, *>) {
        val webView = ApiBridge.webView
        if (webView != null && !webView.released) {
            webView.call(method, args, callback)
        } else {
            ApiBridge.pendingEvents.add(Runnable { call(method, args, callback) })
        }
    }
}
