package web

import android.content.Context
import android.webkit.WebView
import app.nav.BaseScreenController

/** A screen that shows a web page under its top bar. */
abstract class WebViewController(context: Context) : BaseScreenController(context) {
    abstract fun webView(): WebView
}
