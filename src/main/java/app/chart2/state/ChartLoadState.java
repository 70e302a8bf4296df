package app.chart2.state;

/** Nothing to show yet: both chart sections are cleared. */
public final class ChartLoadState implements QuoteState {
    public static final ChartLoadState INSTANCE = new ChartLoadState();

    private ChartLoadState() {
    }

    @Override
    public String toString() {
        return "ChartLoadState";
    }
}
