/*
 * Zero-argument action behind the two transaction-id menu entries, built by TransactionIdSpan with
 * mode 0 or 1. Mode 0 copies the reference's hash to the clipboard and confirms with a vibration
 * and a short toast. Any other mode looks up an explorer page for the hash and opens it in a
 * BrowserFragment, presented as a new navigation stack over the screen's activity. Both paths
 * return Unit.
 */
package app.ui.actions;

import android.content.Context;
import android.widget.Toast;

import app.torrerel.air.walletcore.moshi.MApiSwapTransactionRef;

import kotlin.Unit;

import chains.AccountTypes;

import app.browser.download.BrowserFragment;

import chain.Chain;

import dapp.DappResolver;

import wallet.PayConfig;

import functions.Action;

import localization.Strings;

import app.nav.NavigationActivity;
import app.nav.PresentAnimation;
import app.nav.NavigationController;
import network.CurrencyResolver;

import kotlin.jvm.internal.Intrinsics;

import app.wallet.ui2.FontLoader;

public final class TransactionIdAction implements Action {
    public final MApiSwapTransactionRef ref;
    public final TransactionDetailsScreen screen;
    /**
     * 0 selects copying; every other value selects the explorer branch.
     */
    public final int mode;

    public TransactionIdAction(TransactionDetailsScreen transactionDetailsScreen, MApiSwapTransactionRef mApiSwapTransactionRef, int i) {
        this.mode = i;
        this.screen = transactionDetailsScreen;
        this.ref = mApiSwapTransactionRef;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                TransactionDetailsScreen transactionDetailsScreen = this.screen;
                Context context = transactionDetailsScreen.context;
                // The vibration and toast follow only when the copy call reports success.
                if (FontLoader.copyToClipboard(context, "", this.ref.getHash())) {
                    FontLoader.vibrate(context);
                    Toast.makeText(context, Strings.translate("Transaction ID Copied"), 0).show();
                }
                break;
            default:
                TransactionDetailsScreen transactionDetailsScreen2 = this.screen;
                String str = transactionDetailsScreen2.showingAccountId;
                Chain chain = CurrencyResolver.resolve(str);
                // An unrecognised chain key yields null, and then nothing opens.
                chains.Chain blockchain = AccountTypes.fromKey(this.ref.getChain());
                if (blockchain != null) {
                    // The lookup combines the reference's chain with the network of the account
                    // being shown; a null result leaves the screen unchanged.
                    PayConfig resolve = DappResolver.resolve(blockchain, chain, this.ref.getHash());
                    if (resolve != null) {
                        BrowserFragment browserFragment = new BrowserFragment(transactionDetailsScreen2.context, null, resolve);
                        NavigationActivity navigationActivity = transactionDetailsScreen2.getActivity();
                        // The first activity read must be non-null or checkNotNull throws; the
                        // second read is checked again before presenting.
                        Intrinsics.checkNotNull(navigationActivity);
                        NavigationController navigationController = new NavigationController(navigationActivity);
                        navigationController.setRoot(browserFragment);
                        NavigationActivity activity = transactionDetailsScreen2.getActivity();
                        if (activity != null) {
                            activity.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                        }
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
