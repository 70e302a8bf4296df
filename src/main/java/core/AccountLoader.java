package core;

import org.json.JSONObject;

import account.AccountIds;
import api.AccountActivationCallback;
import api.PortfolioApiClient;
import app.torrerel.air.walletcore.models.MAccount;
import kotlin.jvm.functions.Function2;
import wallet.ErrorCode;

/** Reads accounts from the local account records for the wallet core. */
public final class AccountLoader {
    private AccountLoader() {
    }

    /**
     * Finishes an activation the bridge has accepted: the account is read from its stored record
     * and handed to a kind 0 AccountActivationCallback, which moves every store to it and then
     * calls callback. An account without a stored record fails with UNKNOWN.
     */
    public static void activateAccount(String accountId, Function2 callback, boolean persist, boolean sync) {
        JSONObject stored = AccountIds.loadAccountJson(accountId);
        if (stored == null) {
            callback.invoke(null, ErrorCode.UNKNOWN);
            return;
        }
        new AccountActivationCallback(accountId, callback, persist, sync).invoke(new MAccount(accountId, stored), null);
    }

    /**
     * Fetches the account from the SDK, for one that has no stored record here; network and
     * address narrow the lookup when given. callback gets the account, or null with the error.
     */
    public static void fetchAccount(String accountId, String network, String address, Function2 callback) {
        PortfolioApiClient.fetchAccountAsync(accountId, network, address, callback);
    }
}
