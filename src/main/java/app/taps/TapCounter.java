package app.taps;

/**
 * Counts quick taps on one view: the time of the last tap and how many taps came in a row.
 * The click handler counts and runs onTriggered once enough taps came in a row.
 */
public final class TapCounter {
    public final Object onTriggered;
    public long lastTapTime;
    public int tapCount;

    public TapCounter(Object onTriggered) {
        this.onTriggered = onTriggered;
    }
}
