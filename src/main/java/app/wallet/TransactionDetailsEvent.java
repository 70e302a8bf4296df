package app.wallet;

import app.core.WalletEvent;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
/** Show the details of a transaction, as seen from the account source. */
public final class TransactionDetailsEvent extends WalletEvent {
    public final String source;
    public final MApiTransaction transaction;

    public TransactionDetailsEvent(String source, MApiTransaction transaction) {
        this.source = source;
        this.transaction = transaction;
    }

    @Override
    public final String toString() {
        return "TransactionDetailsEvent(source=" + source + ", transaction=" + transaction + ")";
    }
}
