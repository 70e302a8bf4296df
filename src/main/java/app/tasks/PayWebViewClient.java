/*
 * Acts as the WebViewClient for two kinds of WebView, chosen by mode. In mode 0, after each page
 * load it injects a JavaScript shim that forwards page messages to native methods. It also keeps
 * http and https links in the WebView and hands other schemes to external apps. In any other mode
 * it posts a ready task to a CollectWebView after load. In mode 1 it also fails pending requests
 * when the renderer dies.
 */
package app.tasks;

import app.session.ActionRunnable;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.MainThread;
import app.core.ResultUtils;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.ReadyTask;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import collections.ListUtils2;

import kotlin.text.StringsKt;

import logging.LogCategory;
import logging.Logger2;
import functions.Action;
import functions.PendingRequest;
import wallet.ErrorCode;

import kotlin.Result.Failure;

import kotlin.jvm.internal.Intrinsics;

public final class PayWebViewClient extends WebViewClient {
  // 0: payment page client owned by a HostActivity; 1: CollectWebView client with a ready action
  public final int mode;
  public final WebView webView;
  public final Object owner;

  public PayWebViewClient(WebView webView, Object owner, int mode) {
    this.mode = mode;
    this.webView = webView;
    this.owner = owner;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    switch (mode) {
      case 0:
        super.onPageFinished(view, url);
        // The window flag makes a second injection into the same document do nothing. Both
        // forwarding paths pass strings unchanged, send other data as JSON, and swallow any
        // exception from the native call.
        this.webView.evaluateJavascript(
            "(function() {\n"
                + "  if (window.__wcPayCollectListener) return;\n"
                + "  window.__wcPayCollectListener = true;\n"
                + "\n"
                + "  function toPayload(data) {\n"
                + "    return typeof data === 'string' ? data : JSON.stringify(data);\n"
                + "  }\n"
                + "\n"
                + "  window.ReactNativeWebView = {\n"
                + "    postMessage: function(data) {\n"
                + "      try { WcPayCollect.postMessage(toPayload(data)); } catch (e) {}\n"
                + "    }\n"
                + "  };\n"
                + "\n"
                + "  window.addEventListener('message', function(event) {\n"
                + "    try { WcPayCollect.onMessage(event.origin || '', toPayload(event.data)); } catch"
                + " (e) {}\n"
                + "  });\n"
                + "})();",
            null);
        return;
      default:
        {
          super.onPageFinished(view, url);
          // These casts assume webView is a CollectWebView and owner an Action; any other pairing
          // throws ClassCastException.
          CollectWebView collectWebView = (CollectWebView) this.webView;
          Action action = (Action) owner;
          collectWebView.post(new ReadyTask(collectWebView, action, 1));
          return;
        }
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    switch (mode) {
      case 0:
        {
          Intrinsics.checkNotNullParameter(view, "view");
          Intrinsics.checkNotNullParameter(request, "request");

          // http and https stay in the WebView; other schemes are handed to another app
          String scheme = request.getUrl().getScheme();
          // Locale.ROOT lets 'HTTPS' match on any device locale. A URL with no scheme gives null,
          // so it is handled as external.
          String schemeLower = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
          boolean isWebLink =
              Intrinsics.areEqual(schemeLower, "http") || Intrinsics.areEqual(schemeLower, "https");
          if (isWebLink) {
            return false;
          }

          HostActivity hostActivity = (HostActivity) owner;
          String model = request.getUrl().toString();
          Intrinsics.checkNotNullExpressionValue(model, "toString(...)");
          try {
            Intent intent;
            // The false argument makes the prefix check case-sensitive, so 'INTENT:x' takes the
            // VIEW branch.
            if (StringsKt.startsWith(model, "intent:", false)) {
              intent = Intent.parseUri(model, 1);
              intent.addCategory(Intent.CATEGORY_BROWSABLE);
              // With the component and selector cleared and the browsable category added, the
              // system resolves the intent by implicit matching, not by a class named in the URI.
              intent.setComponent(null);
              intent.setSelector(null);
            } else {
              // Any other scheme, for example mailto:x, becomes a plain VIEW intent on the same
              // URI.
              intent = new Intent("android.intent.action.VIEW", Uri.parse(model));
            }
            intent.addFlags(268435456);
            hostActivity.activity.startActivity(intent);
          } catch (ActivityNotFoundException unused) {
            // A parse failure becomes a Failure value and leaves no fallback URL.
            Object fallback;
            // This runs when no app takes the intent: the URI is parsed again to read a
            // browser_fallback_url extra, which the WebView then loads instead.
            try {
              fallback = Intent.parseUri(model, 1).getStringExtra("browser_fallback_url");
            } catch (Throwable th) {
              fallback = ResultUtils.createFailure(th);
            }
            String fallbackStr = (String) (fallback instanceof Failure ? null : fallback);
            if (fallbackStr == null) {
              // Returning false lets the WebView try the original URL itself.
              return false;
            }
            hostActivity.getWebView().loadUrl(fallbackStr);
          } catch (Throwable th) {
          }
          // All other paths report the URL as handled, so the WebView does not load it. These
          // include a fallback load and errors swallowed by the catch above.
          return true;
        }
      default:
        return super.shouldOverrideUrlLoading(view, request);
    }
  }

  @Override
  public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    switch (this.mode) {
      case 1:
        {
          CollectWebView collectWebView = (CollectWebView) this.webView;
          // didCrash exists only from API 26, so older devices or a null detail log null.
          Boolean didCrash =
              Build.VERSION.SDK_INT >= 26 && detail != null
                  ? Boolean.valueOf(detail.didCrash())
                  : null;
          ByteArrayOutputStream logBuffer = Logger2.buffer;
          Logger2.log(
              LogCategory.JS_WEBVIEW_BRIDGE,
              "onRenderProcessGone: didCrash=" + didCrash);
          // The flags are reset before the callbacks run, so anything they trigger sees the view
          // as neither loading nor attached.
          collectWebView.isReady = true;
          collectWebView.isLoading = false;
          collectWebView.isAttached = false;
          // Fail every pending request; the renderer that would answer them is gone.
          HashMap pending = collectWebView.pending;
          Collection values = pending.values();
          // The values are copied and the map is cleared before the loop. Callbacks that touch
          // pending then cannot disturb iteration or be failed twice.
          List list = ListUtils2.toList(values);
          pending.clear();
          // Each callback gets a null result with ErrorCode.UNKNOWN.
          for (Object o : list) {
            ((kotlin.jvm.functions.Function2) o).invoke(null, ErrorCode.UNKNOWN);
          }
          ApiBridge bridge = ApiBridge.INSTANCE;
          MainThread.post(new ActionRunnable(23, collectWebView));
          // Handled here, so the app process keeps running.
          return true;
        }
      default:
        return super.onRenderProcessGone(view, detail);
    }
  }
}
