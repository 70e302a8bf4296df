package app.chart2.state;

/** The portfolio screen's chart state: loading from scratch (ChartLoadState), a load under way (QuoteReady) or a finished load (QuoteLoading). */
public interface QuoteState {
}
