package app.state;

/**
 * Process-wide flag for the update banner of the tabs screen: TRUE once an update is known to be
 * available, null while nothing is known (treated as off).
 */
public final class ActivityFlags {
    public static Boolean ENABLED;

    private ActivityFlags() {
    }
}
