/*
 * Runs after the vault passcode is confirmed. It adds the account id to DAppListeners.listeners,
 * the set VaultUnlockHelper checks so it can skip the prompt next time, while holding the
 * DAppListeners lock. It then activates the account through AccountActivator, passing a
 * ResultCallback built from the stored callbacks and navigator. The argument to invoke is ignored
 * and Unit is returned.
 */
package app.vault.unlock;

import app.torrerel.air.walletcore.models.MAccount;

import callbacks.ResultCallback;

import app.core.AccountActivator;

import kotlin.Unit;

import dapp.DAppListeners;

import app.wallet.ApiBridge;

import app.nav.NavigationActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VaultUnlockAction implements functions.ActionCallback {
    public final MAccount account;
    public final boolean exit;
    public final Function0 function0;
    public final NavigationActivity navigator;
    public final Function0 fail;

    public VaultUnlockAction(MAccount mAccount, boolean z, Function0 function0, NavigationActivity navigator, Function0 function02) {
        this.account = mAccount;
        this.exit = z;
        this.function0 = function0;
        this.navigator = navigator;
        this.fail = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        final DAppListeners dAppListeners = DAppListeners.instance;
        final String accountId = this.account.accountId;
        synchronized (dAppListeners) {
            DAppListeners.listeners.add(accountId);
        }
        final ApiBridge apiBridge = ApiBridge.instance;
        AccountActivator.activate(this.account.accountId, true, false, this.exit, new ResultCallback(this.function0, this.navigator, this.fail, 9), 44);
        return Unit.INSTANCE;
    }
}
