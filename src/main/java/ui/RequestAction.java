/*
 * Dispatches a TransactionAction through ApiBridge, built from the popup's account id and the held
 * transaction.
 */
package ui;

import app.wallet.ApiBridge;
import app.wallet.TransactionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
public final class RequestAction implements Function0 {
    public final int kind;
    public final PopupShape fragment;
    public final MApiTransaction request;

    public RequestAction(PopupShape fragment, MApiTransaction request, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        PopupShape popupShape = this.fragment;
        Unit unit = Unit.INSTANCE;
        // Kind 0 and every other kind run the same dispatch.
        switch (this.kind) {
            case 0:
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                String accountId = popupShape.accountState.accountId;
                // The popup must have an account id; checkNotNull throws NullPointerException when
                // it is null, so nothing is dispatched.
                Intrinsics.checkNotNull(accountId);
                ApiBridge.dispatch(new TransactionAction(accountId, this.request));
                return unit;
            default:
                ApiBridge apiBridge2 = ApiBridge.INSTANCE;
                String accountId2 = popupShape.accountState.accountId;
                Intrinsics.checkNotNull(accountId2);
                ApiBridge.dispatch(new TransactionAction(accountId2, this.request));
                return unit;
        }
    }
}
