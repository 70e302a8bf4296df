package activity;

/** The wall-clock time the app records for events such as a failed login. */
public final class Clock {
    private Clock() {
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }
}
