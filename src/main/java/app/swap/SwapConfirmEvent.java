package app.swap;

import app.swap.estimate.SwapQuote;

/** Asks for the confirmation of a swap of the quote; id identifies the request. */
public final class SwapConfirmEvent extends SwapEvent {
    public final SwapQuote quote;
    public final String id;

    public SwapConfirmEvent(SwapQuote quote, String id) {
        this.quote = quote;
        this.id = id;
    }
}
