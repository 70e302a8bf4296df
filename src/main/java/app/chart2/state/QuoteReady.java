package app.chart2.state;

import java.util.Objects;

import state.ChartQuery;

/** A load of query has started; animate tells whether the screen may animate into it. */
public final class QuoteReady implements QuoteState {
    public final ChartQuery query;
    public final boolean animate;

    public QuoteReady(ChartQuery query, boolean animate) {
        this.query = query;
        this.animate = animate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QuoteReady && Objects.equals(query, ((QuoteReady) other).query) && animate == ((QuoteReady) other).animate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, animate);
    }
}
