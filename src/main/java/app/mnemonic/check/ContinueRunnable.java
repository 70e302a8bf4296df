/*
 * Runs the two follow-up steps of the word-check screen, picked by the branch index. Branch 0
 * continues once the words are confirmed, acting on the screen's source state. An idle source
 * resets the screen. A passcode-request source either opens the passcode screen when one already
 * exists, or creates the account straight away. Any other branch fades the error label in.
 */
package app.mnemonic.check;

import account.AccountCreator;

import app.core.CheckSource;
import app.core.ViewExtensionsKt;

import app.nav.NavigationActivity;
import app.nav.NavigationController;

import app.state.IdleState;
import app.state.PasscodeRequestState;

import chain.Chain;

import ui.passcode.PasscodeScreen;

public final class ContinueRunnable implements Runnable {
    public final int branch;
    public final WordCheckScreen fragment;

    public ContinueRunnable(WordCheckScreen wordCheckScreen, int i) {
        this.branch = i;
        this.fragment = wordCheckScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.branch;
        WordCheckScreen wordCheckScreen = this.fragment;
        switch (i) {
            case 0:
                CheckSource sourceState = wordCheckScreen.source;
                // Idle has no further step, so the screen is only returned to its idle state.
                if (kotlin.jvm.internal.Intrinsics.areEqual(sourceState, IdleState.INSTANCE)) {
                    wordCheckScreen.resetIdle();
                    return;
                }
                if (sourceState instanceof PasscodeRequestState) {
                    wordCheckScreen.getContainer().hideProgressBar();
                    PasscodeRequestState passcodeRequestState = (PasscodeRequestState) sourceState;
                    // When a passcode already exists it must be entered first. The account is then
                    // created by LambdaDispatcher branch 0 once the user enters it.
                    if (passcodeRequestState.hasExistingPasscode) {
                        PasscodeScreen passcodeScreen = new PasscodeScreen(wordCheckScreen.getContext(), true, null, new LambdaDispatcher(0, wordCheckScreen));
                        // Branch 2 of the factory removes the screen below, so the word-check
                        // screen drops out of the back stack after the push.
                        MnemonicCheckViewFactory mnemonicCheckViewFactory = new MnemonicCheckViewFactory(wordCheckScreen, 2);
                        NavigationController navigationController = wordCheckScreen.getWindow();
                        if (navigationController != null) {
                            navigationController.push(passcodeScreen, true, mnemonicCheckViewFactory);
                            return;
                        }
                        return;
                    }
                    // Without an existing passcode, the account is created at once with a null
                    // flag argument. The progress bar stays visible while that runs.
                    wordCheckScreen.getContainer().showProgressBar();
                    AccountCreator accountCreator = (AccountCreator) wordCheckScreen.headerLazy.getValue();
                    NavigationActivity window = wordCheckScreen.getWindow() != null ? wordCheckScreen.getWindow().getActivity() : null;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(window);
                    Chain chain = wordCheckScreen.network;
                    String[] strArr = wordCheckScreen.words;
                    String str = passcodeRequestState.passphrase;
                    // An absent passphrase is passed to createAccount as an empty string rather
                    // than null.
                    if (str == null) {
                        str = "";
                    }
                    accountCreator.createAccount(window, chain, strArr, str, (Boolean) null, 0, passcodeRequestState.accountName);
                    return;
                }
                // Any source that is neither idle nor a passcode request ends here with an
                // exception.
                throw new kotlin.NoWhenBranchMatchedException();
            default:
                // Fades the error label in over 300 ms.
                ViewExtensionsKt.fadeIn(wordCheckScreen.errorLabel, 300L, null);
                return;
        }
    }
}
