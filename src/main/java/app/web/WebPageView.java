package app.web;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

/**
 * A web view for in-app pages. A long press on a link or an image hands its URL to onLinkLongPress;
 * anything else is left to the web view.
 */
public class WebPageView extends WebView {
    public Function1<String, Boolean> onLinkLongPress;

    public WebPageView(Context context) {
        super(context);
    }

    public static boolean handleLongClick(WebPageView view) {
        WebView.HitTestResult hit = view.getHitTestResult();
        String url = hit != null ? hit.getExtra() : null;
        if (url == null || view.onLinkLongPress == null) {
            return false;
        }
        return Boolean.TRUE.equals(view.onLinkLongPress.invoke(url));
    }
}
