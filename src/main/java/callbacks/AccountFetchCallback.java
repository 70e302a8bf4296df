package callbacks;

import app.nft.detail.ActionHandler;
import app.torrerel.air.walletcore.models.MAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import wallet.ErrorCode;

/**
 * Receives an account fetched from the SDK for AccountLoadCallback and hands it to the handler.
 * A fetched account without a title is named like the source account, with the suffix after a
 * space.
 */
public final class AccountFetchCallback implements Function2 {
    public final ActionHandler handler;
    public final MAccount source;
    public final String suffix;

    public AccountFetchCallback(ActionHandler handler, MAccount source, String suffix) {
        this.handler = handler;
        this.source = source;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        MAccount account = (MAccount) first;
        ErrorCode error = (ErrorCode) second;
        if (account == null || error != null) {
            handler.invoke(null, error != null ? error : ErrorCode.UNKNOWN);
            return Unit.INSTANCE;
        }
        if (account.name.trim().isEmpty()) {
            account.name = source.name + " " + suffix;
        }
        handler.invoke(account, null);
        return Unit.INSTANCE;
    }
}
