package app.chart2;

import java.util.concurrent.atomic.AtomicInteger;

import app.indicator.ChartListener;
import app.indicator.ChartSettings;

/* Holds either two counters or a fragment together with a chart view. */
public final class ChartCounters implements ChartListener {

    /**
     * Both fields are typed Object. The no-arg constructor stores two AtomicIntegers and the other
     * stores the fragment and the chart view, so a cast is only valid for the constructor that was
     * used.
     */
    public final Object first;
    public final Object second;

    public ChartCounters() {
        this.first = new AtomicInteger();
        this.second = new AtomicInteger();
    }

    public ChartCounters(PortfolioFragment portfolioFragment, ChartSettings chartSettings) {
        this.first = portfolioFragment;
        this.second = chartSettings;
    }
}
