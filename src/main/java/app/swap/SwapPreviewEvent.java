package app.swap;

import app.swap.estimate.SwapQuote;

/** Shows the review of a quote before the swap is confirmed. */
public final class SwapPreviewEvent extends SwapEvent {
    public final SwapQuote quote;

    public SwapPreviewEvent(SwapQuote quote) {
        this.quote = quote;
    }
}
