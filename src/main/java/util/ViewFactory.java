package util;

import app.intro.IntroScreen;
import app.intro.IntroScreenRef;
import app.nav.NavigationController;
import app.wallet.ApiBridge;
import app.wallet.RpcCall;
import app.wallet.RpcError;
import app.ledger.transport.ConnectLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import security.PasscodeProtection;
import ui.passcode.PasscodeScreen;

/**
 * The intro screen's "Create New Wallet" work, picked by kind. Kind 9 is posted once the button is
 * pressed: it asks the SDK for a new mnemonic, with kind 10 as the answer's callback. Kind 10 asks
 * for the new wallet's passcode, which ConnectLambda kind 2 takes with the words on to the safety
 * rules (then the words, their check), or ends the button's loading state and shows the error.
 * Both read the screen through its IntroScreenRef, so a screen that is gone meanwhile is skipped.
 * Kind 11 is the passcode screen's callback: the passcode goes on to its target, a Function1.
 * Its second argument is the setup's biometric choice.
 */
public final class ViewFactory implements Runnable, Function2 {
    public final int kind;
    public final Object target;

    public ViewFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        IntroScreenRef introScreenRef = (IntroScreenRef) this.target;
        if (introScreenRef.intro.get() == null) {
            return;
        }
        // The argument is the "not vault" flag: an intro wallet is an ordinary (daily) one.
        String args = "[true]";
        ApiBridge.connection.call("generateMnemonic", args, new RpcCall(new ViewFactory(10, introScreenRef), "generateMnemonic", ApiBridge.connection, args, String[].class));
    }

    @Override
    public final Object invoke(Object result, Object error) {
        if (this.kind == 11) {
            // The intro makes its wallet after the words, with no biometric choice (ContinueRunnable),
            // so biometrics accepted at the setup are turned on here with the new passcode.
            if (Boolean.TRUE.equals(error)) {
                PasscodeProtection.enable(((IntroScreen) ((ConnectLambda) this.target).first).getContext(), (String) result);
            }
            return ((Function1) this.target).invoke(result);
        }
        IntroScreen introScreen = (IntroScreen) ((IntroScreenRef) this.target).intro.get();
        if (introScreen == null) {
            return Unit.INSTANCE;
        }
        introScreen.getOptionsView().setLoading(false);
        String[] words = (String[]) result;
        if (words != null) {
            NavigationController window = introScreen.getWindow();
            if (window != null) {
                ViewFactory onPasscode = new ViewFactory(11, new ConnectLambda(2, introScreen, words));
                window.push(new PasscodeScreen(introScreen.getContext(), true, null, onPasscode), true, null);
            }
        } else {
            RpcError rpcError = (RpcError) error;
            introScreen.onFailure(rpcError != null ? rpcError.code : null);
        }
        return Unit.INSTANCE;
    }
}
