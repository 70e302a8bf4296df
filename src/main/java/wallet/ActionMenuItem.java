package wallet;

import android.net.Uri;

import app.actions.PendingAction;

import org.json.JSONObject;

/**
 * One site of an explore category: its title and subtitle, its icon, the address it opens, a
 * short label and an optional badge text, and whether it opens outside the in-app browser
 * (isLocal, as the category screen's row reads it).
 */
public final class ActionMenuItem implements PendingAction {
    public final String title;
    public final String subtitle;
    public final String iconUrl;
    public final String url;
    public final String label;
    public final String badge;
    public final boolean isLocal;

    public ActionMenuItem(String title, String subtitle, String iconUrl, String url, String label, String badge, boolean isLocal) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.url = url;
        this.label = label;
        this.badge = badge;
        this.isLocal = isLocal;
    }

    /** A site of the SDK's explore catalogue: {name, url, icon, description, badgeText, isExternal}. */
    public static ActionMenuItem fromSite(JSONObject site) {
        return new ActionMenuItem(site.optString("name"), site.optString("description"), site.optString("icon", null),
                site.optString("url"), site.optString("badgeText", null), site.optString("badgeText", null), site.optBoolean("isExternal"));
    }

    /** True when an app of its own opens the site (a Telegram link), so the browser leaves it. */
    public final boolean isHandled() {
        return isTelegram();
    }

    /** True when the site opens in Telegram (a t.me address). */
    public final boolean isTelegram() {
        if (this.url == null) {
            return false;
        }
        String host = Uri.parse(this.url).getHost();
        return host != null && (host.equals("t.me") || host.endsWith(".t.me"));
    }

    @Override
    public String getName() {
        return this.title;
    }

    @Override
    public String getUrl() {
        return this.url;
    }
}
