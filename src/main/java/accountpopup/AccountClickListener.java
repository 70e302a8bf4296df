/*
 * Click handler that turns a tap into a pay configuration for the popup's account and then closes
 * the popup. It reads the owner's account and its network, then asks DappResolver for a PayConfig
 * built from the captured chain, that network and key. It posts the result on ApiBridge and
 * dismisses the popup held in the shared reference. A null at any step before the post makes the
 * click a no-op that leaves the popup open.
 */
package accountpopup;

import android.view.View;

import app.torrerel.air.walletcore.models.MAccount;

import app.wallet.ApiBridge;
import bridge.PayConfigEvent;
import chains.Chain;
import dapp.DappResolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import wallet.PayConfig;
import app.ui3.Dismissible;

public final class AccountClickListener implements View.OnClickListener {

    public final PopupMenuView owner;
    public final Chain chain;
    public final String key;
    /**
     * Shared holder for the popup, read only when clicked, so it may be filled after this listener
     * is built.
     */
    public final Ref.ObjectRef popup;

    public AccountClickListener(PopupMenuView popupMenuView, Chain chain, String str, Ref.ObjectRef popupRef) {
        owner = popupMenuView;
        this.chain = chain;
        key = str;
        popup = popupRef;
    }

    @Override
    public final void onClick(View view) {
        MAccount selectedAccount = owner.getAccount();
        if (selectedAccount != null) {
            chain.Chain selectedNetwork = selectedAccount.network;
            if (selectedNetwork != null) {
                PayConfig tryAddMaincoinByChain = DappResolver.resolve(chain, selectedNetwork, key);
                if (tryAddMaincoinByChain != null) {
                    ApiBridge.INSTANCE.getClass();
                    ApiBridge.post(new PayConfigEvent(tryAddMaincoinByChain));
                    // An empty holder throws UninitializedPropertyAccessException, but only after
                    // the event has already been posted.
                    Object dismissible = this.popup.element;
                    if (dismissible == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popup");
                        throw null;
                    }
                    ((Dismissible) dismissible).dismiss();
                    return;
                }
            }
        }
    }
}
