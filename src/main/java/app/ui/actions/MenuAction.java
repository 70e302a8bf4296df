package app.ui.actions;

import android.content.Context;
import android.widget.Toast;
import activity.AssetLookup;
import app.browser.download.BrowserFragment;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.wallet.ui2.FontLoader;
import chain.Chain;
import chains.AccountTypes;
import dapp.DappResolver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import localization.Strings;
import network.CurrencyResolver;
import wallet.PayConfig;
import wallet.TokenInfo;

/**
 * The items of the transaction hash menu on the details screen: kind 1 copies the transaction's
 * hash, kind 2 opens it in the chain's explorer. They work like TransactionIdAction does for a
 * swap reference, but on the screen's own transaction.
 */
public final class MenuAction implements Function0<Unit> {
    public final TransactionDetailsScreen screen;
    public final int kind;

    public MenuAction(TransactionDetailsScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        TransactionDetailsScreen screen = this.screen;
        MApiTransaction transaction = screen.transaction;
        String hash = transaction.getHash();
        if (hash == null) {
            return Unit.INSTANCE;
        }
        Context context = screen.context;
        if (this.kind == 1) {
            // Haptics and the toast follow only a successful clipboard write.
            if (FontLoader.copyToClipboard(context, "", hash)) {
                FontLoader.vibrate(context);
                Toast.makeText(context, Strings.translate("Transaction ID Copied"), Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }
        // The chain comes from the transaction's asset; without one, only swaps fall back to ton.
        TokenInfo token = AssetLookup.find(transaction.getAssetId(), false);
        chains.Chain blockchain;
        if (token != null && token.chain != null) {
            blockchain = AccountTypes.fromKey(token.chain);
        } else {
            blockchain = transaction instanceof MApiTransaction.Swap ? chains.Chain.ton : null;
        }
        if (blockchain == null) {
            return Unit.INSTANCE;
        }
        Chain network = CurrencyResolver.resolve(screen.showingAccountId);
        PayConfig config = DappResolver.resolve(blockchain, network, hash);
        NavigationActivity activity = screen.getActivity();
        if (config == null || activity == null) {
            return Unit.INSTANCE;
        }
        NavigationController navigationController = new NavigationController(activity);
        navigationController.setRoot(new BrowserFragment(context, null, config));
        activity.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
        return Unit.INSTANCE;
    }
}
