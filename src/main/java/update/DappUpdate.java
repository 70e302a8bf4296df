package update;

import app.torrerel.air.walletcore.moshi.ApiDapp;

/**
 * An update from the wallet core that asks the user to act for a dapp (send transactions, sign
 * data): the promise the answer goes to, the account and the dapp that asked.
 */
public interface DappUpdate {

    String getPromiseId();

    String getAccountId();

    ApiDapp getDapp();

    /** The id the answer to this update is sent under. */
    default String getUpdateId() {
        return getPromiseId();
    }

    default String getDappUrl() {
        ApiDapp dapp = getDapp();
        return dapp != null ? dapp.url : null;
    }
}
