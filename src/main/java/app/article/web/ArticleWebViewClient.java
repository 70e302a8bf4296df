/*
 * Routes each WebViewClient hook through a switch on the mode fixed by the constructor, so one
 * class serves two hosts. In mode 0 every request gets an empty HTML page, and after the load a
 * script reads a JSON blob from localStorage and hands it to a ScriptCallback. In mode 1 the hooks
 * forward URL decisions to BrowserFragment.handleUrl and sync the fragment at page start and
 * finish. When the fragment's PayConfig asks for it, they also inject article CSS, run favicon and
 * theme-color scripts, and install a page observer. Script results come back asynchronously
 * through ScriptResultHandler instances bound to the fragment.
 */
package app.article.web;

import app.camera.PopupMenuView;

import app.browser.download.BrowserFragment;
import app.browser.download.ScriptResultHandler;
import app.browser.download.WebViewRunnable;

import app.display.TextFormatUtils;

import app.script.ScriptCallback;

import wallet.PayConfig;
import wallet.ThemeColorMode;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * A {@link WebViewClient} with two modes: mode 0 answers every request with a blank page and,
 * once loaded, reads the stored global state from local storage; mode 1 drives the browser of a
 * {@link BrowserFragment} (URL handling, style injection, favicon and theme-color detection).
 */
public final class ArticleWebViewClient extends WebViewClient {

    /**
     * [mode] selects the behaviour of the overridden hooks; [target] is the
     * {@link PopupMenuView} (mode 0) or {@link BrowserFragment} (mode 1) this client serves.
     */
    public final int mode;
    /**
     * Each mode casts this field to a different type, so it must match the mode; the two
     * constructors keep that pairing, and a mismatch would throw ClassCastException.
     */
    public final Object target;

    private void onPageFinished_0(WebView view, String url) {
        // The base hook runs first, before the storage read is queued.
        super.onPageFinished(view, url);

        PopupMenuView state = (PopupMenuView) target;
        // A null target is tolerated here: the hook then only calls super and nothing is read.
        if (state != null) {
            KeyValueStorage holder = (KeyValueStorage) state.holder;
            PopupMenuView peer = (PopupMenuView) state.peer;
            // The callback is built from the holder and peer taken out of the target;
            // evaluateJavascript delivers the script result to it as a JSON-encoded string.
            ScriptCallback callback = new ScriptCallback(1, holder, peer);
            WebView webView = holder.webView;
            // Without a WebView on the holder, no script runs and the callback is never invoked.
            if (webView != null) {
                // The script yields the parsed object, or {} when the key is missing or parses to
                // a falsy value, so a missing key still yields {} rather than null.
                webView.evaluateJavascript(
                        "(function() { var globalState = localStorage.getItem('torrerel-global-state'); if (globalState) { return JSON.parse(globalState) || {}; } return {}; })();",
                        callback
                );
            }
        }
    }

    public ArticleWebViewClient(final PopupMenuView outer_instance) {
        mode = 0;
        target = outer_instance;
    }

    /** Stops non-http(s) navigations the fragment handles itself; otherwise syncs the fragment and injects styles. */
    private void onPageStarted_1(WebView view, String url, Bitmap favicon) {
        // Only the mode 1 constructor stores a BrowserFragment, and the dispatcher calls this
        // method only in mode 1, so this cast holds.
        BrowserFragment browserFragment = (BrowserFragment) target;
        if (url != null) {
            // A null, unparseable or scheme-less URL skips the scheme check and loads normally.
            Uri uri = TextFormatUtils.parseUriOrNull(url);
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    // Lower-casing with Locale.US keeps the comparison independent of the device
                    // locale; for example "HTTPS" becomes "https" and passes, while "tel" goes to
                    // handleUrl.
                    String lowerCase = scheme.toLowerCase(Locale.US);
                    // handleUrl is asked only for non-http(s) schemes; if it returns false, the
                    // page still loads and gets the normal start handling below.
                    if (!lowerCase.equals("http") && !lowerCase.equals("https") && browserFragment.handleUrl(url)) {
                        if (view != null) {
                            view.stopLoading();
                        }
                        // An early return skips the fragment sync, the style injection and
                        // super.onPageStarted for a navigation the fragment has taken over.
                        return;
                    }
                }
            }
        }
        // The fragment is notified before any script runs or state is synced for the new
        // navigation.
        browserFragment.onNavigationStarted();
        if (browserFragment.config.injectArticleTheme) {
            WebView webView = browserFragment.getWebView();
            // The same style block is appended again in onPageFinished_1, so a page can end up
            // with two identical style elements; its media query switches to the dark colours when
            // the system prefers a dark scheme.
            webView.evaluateJavascript("\n" +
                    "var style = document.createElement('style');\n" +
                    "style.innerHTML = `\n" +
                    "body {\n" +
                    "    background-color: #fff;\n" +
                    "}\n" +
                    ".tl_article .tl_article_content,\n" +
                    ".tl_article .tl_article_content .ql-editor *,\n" +
                    ".tl_article h1,\n" +
                    ".tl_article h2 {\n" +
                    "    color: #000;\n" +
                    "}\n" +
                    ".tl_article_header address,\n" +
                    ".tl_article_header address a {\n" +
                    "    color: #8E8E93;\n" +
                    "}\n" +
                    "@media (prefers-color-scheme: dark) {\n" +
                    "    body {\n" +
                    "        background-color: #0E0E0F;\n" +
                    "    }\n" +
                    "    .tl_article .tl_article_content,\n" +
                    "    .tl_article .tl_article_content .ql-editor *,\n" +
                    "    .tl_article h1,\n" +
                    "    .tl_article h2 {\n" +
                    "        color: #fff;\n" +
                    "    }\n" +
                    "    .tl_article_header address,\n" +
                    "    .tl_article_header address a {\n" +
                    "        color: #8E8E93;\n" +
                    "    }\n" +
                    "}\n" +
                    "`;\n" +
                    "document.head.appendChild(style);\n" +
                    "", null);
        }
        // The fragment is synced before the base hook runs, and the sync is done again when the
        // page finishes.
        BrowserFragment.syncPageState(browserFragment);
        super.onPageStarted(view, url, favicon);
    }

    private boolean shouldOverrideUrlLoading_1(WebView view, String url) {
        // Both shouldOverrideUrlLoading overloads end here; a true return cancels the WebView's
        // own load and leaves the URL to the fragment.
        return ((BrowserFragment) target).handleUrl(url);
    }

    /**
     * WebViewClient calls this off the UI thread; in mode 0 every request, main frame and
     * subresources alike, gets the same empty document.
     */
    private WebResourceResponse shouldInterceptRequest_0(WebView view, WebResourceRequest request) {
        WebResourceResponse webResourceResponse = null;
        String page = "<html><body></body></html>";
        ByteArrayInputStream bais = null;

        try {
            // UTF-8 is a charset every Java platform must support, so the catch below does not run
            // in practice; were it to run, null would be returned and the WebView would load the
            // request itself.
            bais = new ByteArrayInputStream(page.getBytes("UTF-8"));
            // A new stream is created for each request because a WebResourceResponse consumes its
            // input stream.
            webResourceResponse = new WebResourceResponse("text/html", "UTF-8", bais);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return webResourceResponse;
    }

    public ArticleWebViewClient(final BrowserFragment outer_instance) {
        mode = 1;
        target = outer_instance;
    }

    private void onPageFinished_1(WebView view, String url) {
        // Base handling runs before the fragment's state is synced.
        super.onPageFinished(view, url);

        BrowserFragment browserFragment = (BrowserFragment) target;
        PayConfig pm = browserFragment.config;

        BrowserFragment.syncPageState(browserFragment);

        // The flag is one-shot: it is reset before the history is cleared, so only the first
        // finished load after it was set clears history.
        if (browserFragment.clearHistoryOnLoad) {
            browserFragment.clearHistoryOnLoad = false;
            browserFragment.getWebView().clearHistory();
        }

        // The page controller is refreshed after the sync and any history clear, so it sees the
        // updated state.
        browserFragment.getPageController().refresh();

        if (pm.injectArticleTheme) {
            WebView webView = browserFragment.getWebView();
            webView.evaluateJavascript("\n" +
                    "var style = document.createElement('style');\n" +
                    "style.innerHTML = `\n" +
                    "body {\n" +
                    "    background-color: #fff;\n" +
                    "}\n" +
                    ".tl_article .tl_article_content,\n" +
                    ".tl_article .tl_article_content .ql-editor *,\n" +
                    ".tl_article h1,\n" +
                    ".tl_article h2 {\n" +
                    "    color: #000;\n" +
                    "}\n" +
                    ".tl_article_header address,\n" +
                    ".tl_article_header address a {\n" +
                    "    color: #8E8E93;\n" +
                    "}\n" +
                    "@media (prefers-color-scheme: dark) {\n" +
                    "    body {\n" +
                    "        background-color: #0E0E0F;\n" +
                    "    }\n" +
                    "    .tl_article .tl_article_content,\n" +
                    "    .tl_article .tl_article_content .ql-editor *,\n" +
                    "    .tl_article h1,\n" +
                    "    .tl_article h2 {\n" +
                    "        color: #fff;\n" +
                    "    }\n" +
                    "    .tl_article_header address,\n" +
                    "    .tl_article_header address a {\n" +
                    "        color: #8E8E93;\n" +
                    "    }\n" +
                    "}\n" +
                    "`;\n" +
                    "document.head.appendChild(style);\n" +
                    "", null);
        }

        // faviconRequested is set before the script is queued and is never reset in this class, so
        // the lookup runs once while the flag stays true.
        if (pm.loadFavicon && !browserFragment.faviconRequested) {
            browserFragment.faviconRequested = true;
            ScriptResultHandler handler = new ScriptResultHandler(1, browserFragment);
            // The script returns the href of the icon with the largest size: a sizes value such as
            // "32x32" gives 32, an apple-touch-icon without sizes counts as 180, any other icon as
            // 16. For a 16x16 icon and a bare apple-touch-icon, the touch icon wins. A page with
            // no icon links yields /favicon.ico resolved against document.baseURI.
            browserFragment.getWebView().evaluateJavascript("\n" +
                    "(function() {\n" +
                    "    function absoluteUrl(url) {\n" +
                    "        try { return new URL(url, document.baseURI).href; }\n" +
                    "        catch (e) { return url; }\n" +
                    "    }\n" +
                    "\n" +
                    "    var links = Array.from(document.querySelectorAll(\n" +
                    "        'link[rel*=\"icon\"], link[rel=\"mask-icon\"], link[rel=\"apple-touch-icon\"]'\n" +
                    "    ));\n" +
                    "    if (links.length === 0) {\n" +
                    "        return absoluteUrl('/favicon.ico');\n" +
                    "    }\n" +
                    "\n" +
                    "    var best = links.map(link => {\n" +
                    "        let sizes = link.getAttribute('sizes');\n" +
                    "        let size = 0;\n" +
                    "        if (sizes && /\\d+x\\d+/.test(sizes)) {\n" +
                    "            size = parseInt(sizes.split('x')[0]);\n" +
                    "        } else if (link.rel.includes('apple-touch-icon')) {\n" +
                    "            size = 180;\n" +
                    "        } else {\n" +
                    "            size = 16;\n" +
                    "        }\n" +
                    "        return { href: absoluteUrl(link.href), size };\n" +
                    "    }).sort((a, b) => b.size - a.size)[0];\n" +
                    "    return best ? best.href : null;\n" +
                    "})();\n" +
                    "", handler);
        }

        // Theme-color work is done only in the content-based mode; other modes skip both scripts
        // and the delayed runnable.
        if (pm.themeColorMode == ThemeColorMode.CONTENT_BASED) {
            ScriptResultHandler handler = new ScriptResultHandler(0, browserFragment);
            // The script returns the first theme-color meta whose media matches, turned into
            // lower-case hex. rgb(255, 0, 128) gives "#ff0080", a fully transparent rgba gives
            // null, and a "#..." value is only lower-cased. Failing that, the background colours
            // of html, body, header, nav and .navbar are tried in reverse document order, so html
            // comes last.
            browserFragment.getWebView().evaluateJavascript("\n" +
                    "(function () {\n" +
                    "  function rgbToHex(color) {\n" +
                    "    if (!color) return null;\n" +
                    "\n" +
                    "    if (color.startsWith('#')) {\n" +
                    "      return color.toLowerCase();\n" +
                    "    }\n" +
                    "\n" +
                    "    const match = color.match(/rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)(?:,\\s*([\\d.]+))?\\)/i);\n" +
                    "    if (!match) return null;\n" +
                    "\n" +
                    "    if (match[4] !== undefined && parseFloat(match[4]) === 0) return null;\n" +
                    "\n" +
                    "    const r = parseInt(match[1]).toString(16).padStart(2, '0');\n" +
                    "    const g = parseInt(match[2]).toString(16).padStart(2, '0');\n" +
                    "    const b = parseInt(match[3]).toString(16).padStart(2, '0');\n" +
                    "\n" +
                    "    return '#' + r + g + b;\n" +
                    "  }\n" +
                    "\n" +
                    "  var themeMetas = document.querySelectorAll('meta[name=\"theme-color\"]');\n" +
                    "  for (var i = 0; i < themeMetas.length; i++) {\n" +
                    "    var meta = themeMetas[i];\n" +
                    "    var media = meta.getAttribute('media');\n" +
                    "    if (media && !window.matchMedia(media).matches) continue;\n" +
                    "    var hex = rgbToHex(meta.content);\n" +
                    "    if (hex) return hex;\n" +
                    "  }\n" +
                    "\n" +
                    "  var els = Array.from(document.querySelectorAll('html, body, header, nav, .navbar')).reverse();\n" +
                    "  for (var i = 0; i < els.length; i++) {\n" +
                    "    var hex = rgbToHex(getComputedStyle(els[i]).backgroundColor);\n" +
                    "    if (hex) return hex;\n" +
                    "  }\n" +
                    "\n" +
                    "  return null;\n" +
                    "})();\n" +
                    "", handler);

            // The window flag makes this install at most once per document. Head, root and body
            // mutations and a change of dark-mode preference all call notify. notify coalesces
            // bursts into one call of _mtwThemeBridge.onThemeColorChanged 100 ms later, and it
            // relies on that bridge object existing in the page.
            browserFragment.getWebView().evaluateJavascript("\n" +
                    "(function() {\n" +
                    "  if (window._mtwThemeObserver) return;\n" +
                    "  window._mtwThemeObserver = true;\n" +
                    "\n" +
                    "  var pending = null;\n" +
                    "  function notify() {\n" +
                    "    if (pending) return;\n" +
                    "    pending = setTimeout(function() {\n" +
                    "      pending = null;\n" +
                    "      _mtwThemeBridge.onThemeColorChanged();\n" +
                    "    }, 100);\n" +
                    "  }\n" +
                    "\n" +
                    "  var headObserver = new MutationObserver(notify);\n" +
                    "  if (document.head) {\n" +
                    "    headObserver.observe(document.head, { childList: true, subtree: true, attributes: true, attributeFilter: ['content'] });\n" +
                    "  }\n" +
                    "\n" +
                    "  var rootObserver = new MutationObserver(notify);\n" +
                    "  rootObserver.observe(document.documentElement, { attributes: true, attributeFilter: ['class', 'style', 'data-theme', 'data-color-mode'] });\n" +
                    "  if (document.body) {\n" +
                    "    rootObserver.observe(document.body, { attributes: true, attributeFilter: ['class', 'style', 'data-theme', 'data-color-mode'] });\n" +
                    "  }\n" +
                    "\n" +
                    "  if (window.matchMedia) {\n" +
                    "    window.matchMedia('(prefers-color-scheme: dark)').addEventListener('change', notify);\n" +
                    "  }\n" +
                    "})();\n" +
                    "", null);
            // The runnable is posted one second after load, on the WebView's message queue.
            browserFragment.getWebView().postDelayed(new WebViewRunnable(browserFragment, 4), 1000L);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Any mode other than 0 takes the browser path here, whereas the other hooks test for mode
        // 1 explicitly.
        switch (mode) {
            case 0: onPageFinished_0(view, url); break;
            default: onPageFinished_1(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (mode) {
            case 1: onPageStarted_1(view, url, favicon); break;
            // Mode 0 adds nothing at page start; its work happens in onPageFinished and
            // shouldInterceptRequest.
            default: super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 1: return shouldOverrideUrlLoading_1(view, url);
            default: return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            // The request form is reduced to its URL string so both overloads share one decision.
            case 1: return shouldOverrideUrlLoading_1(view, request.getUrl().toString());
            default: return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (mode) {
            // Only mode 0 replaces responses; mode 1 leaves loading to the base class.
            case 0: return shouldInterceptRequest_0(view, request);
            default: return super.shouldInterceptRequest(view, request);
        }
    }
}
