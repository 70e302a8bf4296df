package widget;

import java.util.List;

/**
 * What a price widget shows: the chart points of the chosen token (each a [time, price] pair,
 * price null where missing), when they were loaded, and the price text. screenId is the id of the
 * widget (or of its configuration screen) the state belongs to.
 */
public final class PriceWidgetState {
    public final int screenId;
    public List<Double[]> prices;
    public long updatedAt;
    public String symbol;

    public PriceWidgetState(int screenId) {
        this.screenId = screenId;
    }
}
