package transactions;

import addaccount.AddAccountOptionsScreen;

import app.nav.NavigationController;
import app.passcode.PasscodeConfirmScreen;
import app.wallet.open.WalletOpenFragment;

import functions.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * What the add-account flow does once the passcode is entered for a new wallet (kind 1): the new
 * words open on the wallet-open screen, pushed over the passcode screen held in passcodeScreen,
 * with the entered passcode and the wallet's label ("vault" or "daily").
 */
public final class TransactionsScreen implements ActionCallback {
    public final AddAccountOptionsScreen screen;
    public final String[] words;
    public final String label;
    public final Ref.ObjectRef passcodeScreen;
    public final int kind;

    public TransactionsScreen(AddAccountOptionsScreen screen, String[] words, String label, Ref.ObjectRef passcodeScreen, int kind) {
        this.screen = screen;
        this.words = words;
        this.label = label;
        this.passcodeScreen = passcodeScreen;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object passcode) {
        PasscodeConfirmScreen passcodeScreen = (PasscodeConfirmScreen) this.passcodeScreen.element;
        NavigationController window = passcodeScreen != null ? passcodeScreen.getWindow() : null;
        if (window != null) {
            window.push(new WalletOpenFragment(this.screen.getContext(), this.screen.network, this.words, false, false, (String) passcode, this.label), true, null);
        }
        return Unit.INSTANCE;
    }
}
