package app.core2;

/** Timing when tracing is off: records nothing. */
public final class NullTracer extends TimingStats {
    public static final NullTracer INSTANCE = new NullTracer();

    private NullTracer() {
        super("");
    }

    @Override
    public void start() {
    }

    @Override
    public void close() {
    }
}
