package app.swap;

import app.swap.estimate.SwapQuote;

/** A swap of the quote waits for its 2FA confirmation in Telegram (MessageDialog): title is its request's hash, account the sending account. */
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
