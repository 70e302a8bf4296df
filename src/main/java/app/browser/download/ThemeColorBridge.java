/*
 * Lets page script report a theme color change, after which the fragment rereads the color.
 */
package app.browser.download;

import android.webkit.JavascriptInterface;

public final class ThemeColorBridge {
    public final BrowserFragment host;

    public ThemeColorBridge(BrowserFragment host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void onThemeColorChanged() {
        BrowserFragment browser = this.host;
        // JavaScript interface calls arrive off the UI thread, so the work is posted to the
        // WebView.
        browser.getWebView().post(new WebViewRunnable(browser, 3));
    }
}
