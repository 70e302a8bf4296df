package util;

import app.intro.IntroScreen;
import app.intro.IntroScreenRef;
import app.nav.NavigationController;
import app.wallet.ApiBridge;
import app.wallet.RpcCall;
import app.wallet.RpcError;
import app.wallet.open.WalletOpenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The intro screen's "Create New Wallet" work, picked by kind. Kind 9 is posted once the button is
 * pressed: it asks the SDK for a new mnemonic, with kind 10 as the answer's callback. Kind 10 opens
 * the new words on the wallet-open screen, or ends the button's loading state and shows the error.
 * Both read the screen through its IntroScreenRef, so a screen that is gone meanwhile is skipped.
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
        IntroScreen introScreen = (IntroScreen) ((IntroScreenRef) this.target).intro.get();
        if (introScreen == null) {
            return Unit.INSTANCE;
        }
        introScreen.getOptionsView().setLoading(false);
        String[] words = (String[]) result;
        if (words != null) {
            NavigationController window = introScreen.getWindow();
            if (window != null) {
                window.push(new WalletOpenFragment(introScreen.getContext(), introScreen.network, words, false, true, null, "daily"), true, null);
            }
        } else {
            RpcError rpcError = (RpcError) error;
            introScreen.onFailure(rpcError != null ? rpcError.code : null);
        }
        return Unit.INSTANCE;
    }
}
