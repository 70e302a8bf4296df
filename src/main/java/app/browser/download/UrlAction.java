/*
 * Enumerates five actions for a URL and attaches a shared defaults object as a static field.
 */
package app.browser.download;

import app.enums.UrlActionDefaults;

public enum UrlAction {
    ALLOW_WEB_VIEW,
    CONSUME,
    OPEN_DIAL_INTENT,
    OPEN_SMS_INTENT,
    OPEN_SYSTEM_VIEW_INTENT;

    public static final UrlActionDefaults defaults = new UrlActionDefaults();
}
