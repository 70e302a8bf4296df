package wallet;

import android.net.Uri;

import app.actions.PendingAction;

/**
 * One site of an explore category: its title and subtitle, its icon, the address it opens, a
 * short label and an optional badge text.
 */
public final class ActionMenuItem implements PendingAction {
    public final String title;
    public final String subtitle;
    public final String iconUrl;
    public final String url;
    public final String label;
    public final String badge;

    public ActionMenuItem(String title, String subtitle, String iconUrl, String url, String label, String badge) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.url = url;
        this.label = label;
        this.badge = badge;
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
