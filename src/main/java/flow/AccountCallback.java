package flow;

import account.AccountCreator;
import account.AccountListener;

import app.torrerel.air.walletcore.models.MAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import wallet.ErrorCode;

/**
 * The end of an import: the activation result of the first imported account. When it is
 * activated, the creator's listener gets that account and ordering; a failed activation reaches
 * the listener as its error. The listener is held weakly, so a collected one hears nothing.
 */
public final class AccountCallback implements Function2 {
    public final AccountCreator creator;
    public final MAccount account;
    public final List accounts;
    public final int ordering;

    public AccountCallback(AccountCreator creator, MAccount account, List accounts, int ordering) {
        this.creator = creator;
        this.account = account;
        this.accounts = accounts;
        this.ordering = ordering;
    }

    @Override
    public final Object invoke(Object activated, Object errorState) {
        ErrorCode error = (ErrorCode) errorState;
        AccountListener listener = (AccountListener) this.creator.listenerRef.get();
        if (listener != null) {
            if (error != null) {
                listener.onFailure(error);
            } else {
                listener.onAccountFinalized(activated instanceof MAccount ? (MAccount) activated : this.account, this.ordering);
            }
        }
        return Unit.INSTANCE;
    }
}
