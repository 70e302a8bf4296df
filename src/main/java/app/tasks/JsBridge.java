/*
 * Receives message strings from page JavaScript and passes them to HostActivity.handleMessage on
 * the WebView's thread. A message goes through only while the WebView's current page has the
 * host's allowed origin, and a null allowedOrigin lets every message through.
 */
package app.tasks;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

public final class JsBridge {
  public final HostActivity host;

  public JsBridge(HostActivity host) {
    this.host = host;
  }

  @JavascriptInterface
  public final void onMessage(String origin, String data) {
    Intrinsics.checkNotNullParameter(origin, "origin");
    Intrinsics.checkNotNullParameter(data, "data");
    HostActivity hostActivity = host;
    String str = hostActivity.allowedOrigin;
    // An origin that differs from a set allowedOrigin is dropped before any posting, including the
    // empty string the injected listener sends when event.origin is missing.
    if (str != null && !origin.equals(str)) {
      return;
    }
    // After the hop to the WebView's thread, isAllowedPage checks the current URL again.
    hostActivity.getWebView().post(() -> {
      if (isAllowedPage(hostActivity)) {
        new PostedMessage(hostActivity, data, 0).run();
      }
    });
  }

  private static boolean isAllowedPage(HostActivity hostActivity) {
    String allowed = hostActivity.allowedOrigin;
    if (allowed == null) {
      return true;
    }
    String url = hostActivity.getWebView().getUrl();
    if (url == null) {
      return false;
    }
    return allowed.equals(HostActivity.originOf(url));
  }

  @JavascriptInterface
  public final void postMessage(String data) {
    Intrinsics.checkNotNullParameter(data, "data");
    HostActivity hostActivity = host;
    hostActivity.getWebView().post(() -> {
      if (isAllowedPage(hostActivity)) {
        new PostedMessage(hostActivity, data, 1).run();
      }
    });
  }
}
