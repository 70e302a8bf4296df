package analytics;

/**
 * The app's usage analytics. Events go out through the wallet bridge; init is called once the
 * stored accounts are loaded, and nothing is reported before that.
 */
public final class Analytics {
    /** True once {@link #init()} has run. */
    public static boolean initialized;

    private Analytics() {
    }

    public static void init() {
        initialized = true;
    }
}
