package app.wallet.importview;

import app.wallet.ApiBridge;
import app.wallet.WalletUpdateEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the sheet of an ImportWalletView shown over an open wallet has gone away after a
 * view wallet was imported and made active (DispatchCallback kind 9): kind 0 tells the app the
 * wallets changed, so the open wallet shows the new account.
 */
public final class ImportCallback implements Function0<Unit> {
    public final ImportWalletView screen;
    public final int kind;

    public ImportCallback(ImportWalletView screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ApiBridge.post(WalletUpdateEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
