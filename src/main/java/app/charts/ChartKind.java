package app.charts;

/** What the portfolio chart plots: the net worth, or the profit and loss, summed up or per day. */
public enum ChartKind {
    NET_WORTH,
    PNL_CUMULATIVE,
    PNL_DAILY
}
