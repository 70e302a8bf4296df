package app.tasks;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import accountpopup.CollectionViewModel;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Screen that shows the WalletConnect Pay data-collection page in a web view. The page reports
 * through the WcPayCollect bridge: IC_COMPLETE runs onComplete, IC_ERROR hands the page url to
 * onError. Leaving the screen before either runs onCancel. Each callback runs at most once, and
 * only one of them runs.
 */
public final class HostActivity extends BaseScreenController {
    public final NavigationActivity activity;
    public final String url;
    public final Function0 onComplete;
    public final Function1 onError;
    public final Function0 onCancel;
    /**
     * Messages from other origins are ignored; null (a url without host) accepts any origin.
     */
    public final String allowedOrigin;
    public final JsBridge collectBridge;
    public final Lazy webView$delegate;
    public boolean finished;

    public HostActivity(NavigationActivity activity, String url, Function0 onComplete, Function1 onError, Function0 onCancel) {
        super(activity);
        this.activity = activity;
        this.url = url;
        this.onComplete = onComplete;
        this.onError = onError;
        this.onCancel = onCancel;
        this.allowedOrigin = originOf(url);
        this.collectBridge = new JsBridge(this);
        this.webView$delegate = LazyKt.lazy(new CollectionViewModel(8, activity, this));
    }

    static String originOf(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return null;
        }
        int port = uri.getPort();
        return scheme + "://" + host + (port != -1 ? ":" + port : "");
    }

    public final WebView getWebView() {
        return (WebView) this.webView$delegate.getValue();
    }

    @Override
    public String getScreenName() {
        return "WalletConnectPayDataCollection";
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        getContainer().addView(getWebView(), new ViewGroup.LayoutParams(-1, -1));
        getWebView().loadUrl(this.url);
    }

    @Override
    public boolean onBackPressed() {
        if (!this.finished) {
            this.finished = true;
            this.onCancel.invoke();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (!this.finished) {
            this.finished = true;
            this.onCancel.invoke();
        }
        super.onDestroy();
        getWebView().destroy();
    }

    /**
     * Handles one message posted by the page, as JSON text with a "type" field. Messages after
     * the first IC_COMPLETE or IC_ERROR, and messages of other types, are ignored.
     */
    public static void handleMessage(HostActivity host, String data) {
        if (host.finished) {
            return;
        }
        String type;
        try {
            type = new JSONObject(data).optString("type");
        } catch (JSONException e) {
            return;
        }
        if ("IC_COMPLETE".equals(type)) {
            host.finished = true;
            host.onComplete.invoke();
        } else if ("IC_ERROR".equals(type)) {
            host.finished = true;
            host.onError.invoke(host.url);
        }
    }
}
