package app.hardware;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

/**
 * What the Ledger signs for a WalletConnect Pay data request: the paying account and the update
 * that carries the data.
 */
public final class SignDataRequest {
    public final String accountId;
    public final ApiUpdate.ApiUpdateWalletConnectPaySignData update;

    public SignDataRequest(String accountId, ApiUpdate.ApiUpdateWalletConnectPaySignData update) {
        this.accountId = accountId;
        this.update = update;
    }
}
