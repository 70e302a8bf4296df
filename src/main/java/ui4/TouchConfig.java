package ui4;

/** Touch settings shared by the screens' touch handlers. */
public final class TouchConfig {
    /** Index a touch handler starts from when nothing else is given. */
    public static final int DEFAULT_VALUE = 0;

    private TouchConfig() {
    }
}
