package items;

import app.torrerel.air.walletcore.models.MAccount;

/**
 * One row of the settings list: its kind, an optional icon (tinted unless tintIcon is false), a
 * title, an optional value and subtitle, and the account for account rows.
 */
public final class SettingsItem {
    public final SettingsItemKind identifier;
    public final Integer iconRes;
    public final CharSequence title;
    public final String value;
    public final boolean tintIcon;
    public final MAccount account;
    public final String subtitle;

    public SettingsItem(SettingsItemKind identifier, Integer iconRes, CharSequence title, String subtitle,
                        boolean tintIcon, MAccount account, String value) {
        this.identifier = identifier;
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
        this.tintIcon = tintIcon;
        this.account = account;
        this.subtitle = subtitle;
    }

    public SettingsItem(SettingsItemKind identifier, Integer iconRes, CharSequence title, String subtitle,
                        boolean tintIcon, MAccount account) {
        this(identifier, iconRes, title, subtitle, tintIcon, account, null);
    }

    /** The same as identifier. */
    public SettingsItemKind getKind() {
        return identifier;
    }
}
