package app.hardware;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

/**
 * What the Ledger signs for a dapp's sign-data request: the dapp's address (shown as the origin)
 * and the update that carries the data.
 */
public final class SignDataListener {
    public final String dappUrl;
    public final ApiUpdate.ApiUpdateDappSignData update;

    public SignDataListener(String dappUrl, ApiUpdate.ApiUpdateDappSignData update) {
        this.dappUrl = dappUrl;
        this.update = update;
    }
}
