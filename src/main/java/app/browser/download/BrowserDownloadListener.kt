/*
 * Handles a web view's download requests in one of two ways, chosen by the type given at
 * construction. Type 0 queues the file with the system download manager and carries over the
 * page's user agent and cookies. Any other type hands the link to an external viewer, but only
 * when the link shares the scheme and host of the fragment's current page URL.
 */
package app.browser.download

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import app.core.ActivityUtils
import app.display.TextFormatUtils

class BrowserDownloadListener(private val fragment: BrowserFragment, private val type: Int) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        if (this.type == 0) {
            val browserFragment = this.fragment
            // The catch also covers the url!! assertion, so a null URL or a failed enqueue ends
            // quietly with nothing queued.
            try {
                val request = DownloadManager.Request(Uri.parse(url!!))
                request.setMimeType(mimeType)
                request.addRequestHeader("User-Agent", userAgent)
                // Sending the web view's cookies for this URL lets the download manager fetch the
                // file with the page's session. A null or empty cookie string adds no header.
                val cookie = CookieManager.getInstance().getCookie(url)
                if (!(cookie == null || cookie.length == 0)) {
                    request.addRequestHeader("Cookie", cookie)
                }
                request.setNotificationVisibility(1)
                // guessFileName builds the name from Content-Disposition, the URL and the MIME
                // type, and the file is saved in the shared public Downloads directory.
                val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                val systemService = browserFragment.requireRootView().context.getSystemService("download")
                (systemService as DownloadManager).enqueue(request)
            } catch (ignored: Throwable) {
            }
        } else {
            val browserFragment = this.fragment
            // With no parsable page URL there is nothing to compare against, so the link is
            // dropped.
            val pageUri = TextFormatUtils.parseUriOrNull(browserFragment.config.url)
            if (pageUri != null) {
                val downloadUri = TextFormatUtils.parseUriOrNull(url!!)
                // Only open links that stay on the page's scheme and host
                if (downloadUri != null && downloadUri.scheme == pageUri.scheme && downloadUri.host == pageUri.host) {
                    val activity = browserFragment.navigationActivity
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Intent("android.intent.action.VIEW", downloadUri))
                    }
                }
            }
        }
    }
}
