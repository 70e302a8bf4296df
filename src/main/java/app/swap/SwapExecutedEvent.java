package app.swap;

import app.swap.estimate.SwapQuote;
import app.torrerel.air.walletcore.moshi.MApiSwapCexCreateTransactionResponse;
import app.torrerel.air.walletcore.moshi.MApiSwapHistoryItem;

/**
 * A CEX swap was created: the quote it was made from, the exchange's deposit details (cex) and
 * the history entry the exchange returned.
 */
public final class SwapExecutedEvent extends SwapEvent {
    public final SwapQuote quote;
    public final MApiSwapHistoryItem.Cex cex;
    public final MApiSwapCexCreateTransactionResponse historyEntry;

    public SwapExecutedEvent(SwapQuote quote, MApiSwapHistoryItem.Cex cex, MApiSwapCexCreateTransactionResponse historyEntry) {
        this.quote = quote;
        this.cex = cex;
        this.historyEntry = historyEntry;
    }
}
