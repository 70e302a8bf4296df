package wallet;

/**
 * How the in-app browser colours its header: with the app's own colours, or with the theme
 * colour the page declares (or, lacking one, its background), read by script after each load.
 */
public enum ThemeColorMode {
    DEFAULT,
    CONTENT_BASED
}
