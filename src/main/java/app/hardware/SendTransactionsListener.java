package app.hardware;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

/**
 * What the Ledger signs for a dapp's send-transactions request: the dapp's address (shown as the
 * origin) and the update that carries the transactions.
 */
public final class SendTransactionsListener {
    public final String dappUrl;
    public final ApiUpdate.ApiUpdateDappSendTransactions update;

    public SendTransactionsListener(String dappUrl, ApiUpdate.ApiUpdateDappSendTransactions update) {
        this.dappUrl = dappUrl;
        this.update = update;
    }
}
