/*
 * Activates an account, asking for the passcode first when it is a vault whose id is not yet in
 * DAppListeners.listeners. In that case it shows a passcode screen in a new navigation controller
 * and leaves activation to a VaultUnlockAction. Otherwise it calls AccountActivator.activate at
 * once.
 */
package app.vault.unlock;

import app.session.AnimationCallback;

import android.content.Context;

import app.torrerel.air.walletcore.models.MAccount;

import app.core.AccountActivator;

import dapp.DAppListeners;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;

import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;

import app.wallet.ApiBridge;

import app.animation2.DispatchCallback;

import localization.Strings;

import kotlin.jvm.functions.Function0;

public final class VaultUnlockHelper {

    public static void activateAccount(final Context context, final NavigationActivity navigator, final MAccount account, final boolean force, final Function0 function0, final Function0 fail) {
        if (account.isVault()) {
            final DAppListeners dAppListeners = DAppListeners.instance;
            final String accountId = account.accountId;
            final boolean unlocked;
            // Reads the set under the same lock VaultUnlockAction holds when adding to it.
            synchronized (dAppListeners) {
                unlocked = DAppListeners.listeners.contains(accountId);
            }
            if (!unlocked) {
                if (navigator == null) {
                    // With no navigator a locked vault can't show the prompt, so the call returns
                    // without activating and without calling either callback.
                    return;
                }
                Object strings = Strings.instance;
                DefaultHeader header = new DefaultHeader(Strings.localized("Unlock Vault"), Strings.localized("Enter passcode to open this vault wallet"), Strings.localized("Vault"), null, true, 752);
                final VaultUnlockAction action = new VaultUnlockAction(account, force, fail, navigator, function0);
                final PasscodeConfirmScreen procedure = new PasscodeConfirmScreen(context, header, action, false, null, 56);
                final NavigationController navigationController = new NavigationController(navigator);
                navigationController.setRoot(procedure);
                navigator.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                return;
            }
        }
        final ApiBridge apiBridge = ApiBridge.instance;
        AccountActivator.activate(account.accountId, true, false, force, new DispatchCallback(16, fail, function0), 44);
    }

    /**
     * Same as activateAccount with force set to false.
     */
    public static void activateAccountDefault(final Context context, final NavigationActivity navigator, final MAccount account, final Function0 function0, final AnimationCallback fail, final int mask) {
        // 掩码 0x20 置位时不传回调
        activateAccount(context, navigator, account, false, function0, (mask & 0x20) != 0 ? null : fail);
    }
}
