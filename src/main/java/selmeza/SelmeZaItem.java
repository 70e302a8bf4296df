package selmeza;

import ui3.PasswordField;

/**
 * One secret field of a chain's RPC settings (such as an API key): what the settings say about
 * the field, its masked input, and whether the user has unlocked it to read the value.
 */
public final class SelmeZaItem {
    public final Settings settings;
    public final PasswordField passwordField;
    /** Set once the user has confirmed that the value may be shown. */
    public boolean unlocked;

    public SelmeZaItem(Settings settings, PasswordField passwordField) {
        this.settings = settings;
        this.passwordField = passwordField;
    }

    /** A secure field shows its value only after it has been unlocked; null counts as not secure. */
    public static final class Settings {
        public final Boolean secure;

        public Settings(Boolean secure) {
            this.secure = secure;
        }
    }
}
