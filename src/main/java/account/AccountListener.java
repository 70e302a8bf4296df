/*
 * Receives import outcomes; AccountFinalizer calls onFailure once its retries run out.
 */
package account;

import app.torrerel.air.walletcore.models.MAccount;

import wallet.ErrorCode;

public interface AccountListener {
    void onAccountFinalized(MAccount account, int attemptsLeft);

    void onFailure(ErrorCode error);
}
