package app.enums;

import android.net.Uri;

import app.browser.download.UrlAction;
import deeplink.AllowedSources;

import java.util.Locale;

/**
 * Companion of {@link UrlAction}: picks what the in-app browser does with a URL it is asked to
 * open. Web pages stay in the WebView, the wallet's own links (ton:, tc:, wc: and the app's schemes, deeplink.AllowedSources)
 * are consumed by the app, phone and SMS links go to the dialer and messenger, and any other
 * scheme is handed to the system.
 */
public final class UrlActionDefaults {

    public UrlAction resolve(String url) {
        Uri uri = url != null ? Uri.parse(url) : null;
        String scheme = uri != null ? uri.getScheme() : null;
        if (scheme == null) {
            return UrlAction.ALLOW_WEB_VIEW;
        }
        if (AllowedSources.schemes.contains(scheme.toLowerCase(Locale.US))) {
            return UrlAction.CONSUME;
        }
        switch (scheme.toLowerCase(Locale.US)) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "blob":
            case "javascript":
                return UrlAction.ALLOW_WEB_VIEW;
            case "ton":
            case "tc":
            case "wc":
                return UrlAction.CONSUME;
            case "tel":
                return UrlAction.OPEN_DIAL_INTENT;
            case "sms":
            case "smsto":
                return UrlAction.OPEN_SMS_INTENT;
            default:
                return UrlAction.OPEN_SYSTEM_VIEW_INTENT;
        }
    }
}
