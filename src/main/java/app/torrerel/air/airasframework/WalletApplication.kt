package app.torrerel.air.airasframework

import account.AccountIds
import android.annotation.SuppressLint
import android.app.Application
import android.webkit.WebView
import app.article.web.ArticleWebViewClient
import app.article.web.KeyValueStorage
import app.camera.PopupMenuView
import app.core2.PrefsHolder
import app.display.DisplayConfig
import app.ledger.transport.BleTransport
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.nativecode.b_2
import java.lang.ref.WeakReference

/**
 * The process's start: what MainWindow and the screens read before any activity runs (the display
 * metrics, the shared preferences, the blob cache and the global storage, whose state is read from
 * the local storage of its own page).
 */
class WalletApplication : Application() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        DisplayConfig.initialize(this)
        PrefsHolder.init(this)
        b_2.init(this)
        // The image pipeline that the screens' images (AvatarView) are drawn through.
        Fresco.initialize(this)
        // The Ledger's Bluetooth transport reaches the system's Bluetooth through the application.
        BleTransport.contextRef = WeakReference(this)
        val storage = KeyValueStorage()
        val page = WebView(this)
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        page.webViewClient = ArticleWebViewClient(PopupMenuView(storage, null))
        storage.webView = page
        // The callers read the one storage under each of these names.
        AccountIds.globalStorageProvider = storage
        AccountIds.storage = storage
        AccountIds.storageProvider = storage
        AccountIds.INSTANCE = storage
        AccountIds.instance = storage
        // The client answers every request of this page with a blank one; the origin keeps the stored state.
        page.loadUrl("https://" + DisplayConfig.storeName + "/")
    }
}
