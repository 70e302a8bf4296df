package app.core2;

import java.util.HashMap;

/** Time spent in one named section: how often it ran and for how long in total. */
public class TimingStats {
    public static final HashMap<String, TimingStats> registry = new HashMap<>();

    public final String name;
    public long startNanos;
    public long totalNanos;
    public int count;

    public TimingStats(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void close() {
        totalNanos += System.nanoTime() - startNanos;
        count++;
    }
}
