package tracing;

/** The tracing level in effect; 0 is off. */
public final class TraceState {
    public static int level;

    private TraceState() {
    }
}
