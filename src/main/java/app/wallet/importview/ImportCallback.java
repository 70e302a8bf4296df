package app.wallet.importview;

import activity.AccountRegistry;

import app.wallet.ApiBridge;
import app.wallet.WalletAddedEvent;
import app.wallet.WalletUpdateEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the sheet of an ImportWalletView shown over an open wallet has gone away after a
 * view wallet was imported and made active (DispatchCallback kind 9): kind 0 tells the app the
 * wallets changed, and that one was added (WalletAddedEvent, with the new account's id: the tabs
 * go back to their roots and show "View Wallet Added", whose Set Name renames that account).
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
        ApiBridge.post(new WalletAddedEvent(AccountRegistry.activeAccountId));
        return Unit.INSTANCE;
    }
}
