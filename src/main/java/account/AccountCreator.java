/*
 * Starts a mnemonic import and hands its result to an AccountFinalizer, which stores the accounts
 * or calls createAccount again while attempts remain. The listener is only weakly held, so it may
 * be gone by the time a failure is reported.
 */
package account;

import app.core.AccountApi;

import app.nav.NavigationActivity;

import app.wallet.ApiBridge;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import chain.Chain;

public final class AccountCreator {
    public final WeakReference listenerRef;

    public AccountCreator(AccountListener listener) {
        listenerRef = new WeakReference(listener);
    }

    public final void createAccount(NavigationActivity walletState, Chain network, String[] words, String passcode, Boolean keepVault, int attemptsLeft, String profile) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(words, "words");
        Intrinsics.checkNotNullParameter(passcode, "passcode");
        Intrinsics.checkNotNullParameter(profile, "profile");
        ApiBridge apiBridge = ApiBridge.INSTANCE;
        // The finalizer captures every argument, so a failed import can be repeated with the same
        // inputs and attemptsLeft minus one.
        AccountApi.importMnemonic(network, words, passcode, true, new AccountFinalizer(attemptsLeft, this, walletState, network, words, passcode, keepVault, profile));
    }
}
