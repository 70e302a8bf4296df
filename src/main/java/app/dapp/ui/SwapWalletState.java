package app.dapp.ui;

import java.util.Map;

/**
 * One account's entry of a by-account map (e.g. balances by slug), as DappTransferSuspend kind 0
 * builds it: an account without an entry gets an empty map, never null.
 */
public final class SwapWalletState {
    public final String accountId;
    public final Map balances;

    public SwapWalletState(String accountId, Map balances) {
        this.accountId = accountId;
        this.balances = balances;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwapWalletState)) {
            return false;
        }
        SwapWalletState that = (SwapWalletState) other;
        return this.accountId.equals(that.accountId) && this.balances.equals(that.balances);
    }

    @Override
    public final int hashCode() {
        return this.accountId.hashCode() * 31 + this.balances.hashCode();
    }

    @Override
    public final String toString() {
        return "SwapWalletState(accountId=" + this.accountId + ", balances=" + this.balances + ")";
    }
}
