package app.dapps;

import activity.AccountRegistry;
import app.nav.NavigationController;
import app.wallet.ApiBridge;
import app.walletconnect.pay.WalletConnectPayCoroutine;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import list.ListScreen;

/**
 * The confirmed "Disconnect Dapps" of the connected-apps list (kind 1): the wallet core deletes
 * every dapp connection of the current account (WalletConnectPayCoroutine action 4), and the
 * list closes.
 */
public final class DisconnectAction implements Function0 {
    public final ListScreen screen;
    public final int kind;

    public DisconnectAction(ListScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        String accountId = AccountRegistry.getCurrentAccountId();
        if (accountId != null) {
            BuildersKt.launch(ApiBridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletConnectPayCoroutine(accountId, 4));
        }
        NavigationController navigation = screen.getWindow();
        if (navigation != null) {
            navigation.pop(true, null);
        }
        return Unit.INSTANCE;
    }
}
