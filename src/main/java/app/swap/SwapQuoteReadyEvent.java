package app.swap;

import app.swap.estimate.SwapQuote;

/** A swap was sent from the quote; title and the sending account are shown in the result dialog. */
public final class SwapQuoteReadyEvent extends SwapEvent {
    public final SwapQuote quote;
    public final String account;
    public final String title;

    public SwapQuoteReadyEvent(SwapQuote quote, String account, String title) {
        this.quote = quote;
        this.account = account;
        this.title = title;
    }
}
