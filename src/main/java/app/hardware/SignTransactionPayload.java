package app.hardware;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

/**
 * What the Ledger signs for a WalletConnect Pay transaction: the paying account and the update
 * that carries the transaction.
 */
public final class SignTransactionPayload {
    public final String accountId;
    public final ApiUpdate.ApiUpdateWalletConnectPaySignTransaction update;

    public SignTransactionPayload(String accountId, ApiUpdate.ApiUpdateWalletConnectPaySignTransaction update) {
        this.accountId = accountId;
        this.update = update;
    }
}
