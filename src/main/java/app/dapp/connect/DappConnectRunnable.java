/*
 * Zero-argument actions on a DappSession, chosen by kind. They dismiss sheets, show dapp info, or
 * open the account picker. Kind 3 builds an account-picker view from the pending connect update
 * and presents it in a new sheet navigation controller, with DappConnectHandler kind 0 as its pick
 * callback. The default kind dismisses the top navigation and, once that finishes, runs kind 1 to
 * dismiss the next one, closing two levels in order.
 */
package app.dapp.connect;

import app.torrerel.air.walletcore.moshi.ApiDapp;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import app.core2.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;

import nft.sheet.RevealTask;

import text.TitledText;
import app.wallet.ui2.FontLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.nav.DismissAnimation;
import app.nav.PresentAnimation;

public final class DappConnectRunnable implements Function0 {

    public final DappSession owner;
    /**
     * 0 and 1 dismiss the top navigation, 2 shows the dapp info dialog, 3 opens the account
     * picker, and any other value dismisses twice.
     */
    public final int kind;

    public DappConnectRunnable(DappSession owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Unlike kind 1, this path quietly does nothing when there is no navigation
                // controller or no activity.
                NavigationController nav = owner.navigation;
                if (nav != null) {
                    NavigationActivity activity = nav.getActivity();
                    if (activity != null) {
                        activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                    }
                }
                break;
            }
            case 1: {
                NavigationActivity host = owner.getHostActivity();
                // Throws if the session is not attached to a host activity.
                Intrinsics.checkNotNull(host);
                host.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                break;
            }
            case 2: {
                ApiUpdate.ApiUpdateDappConnect update = owner.pendingUpdate;
                if (update != null) {
                    ApiDapp dapp = update.dapp;
                    if (dapp != null) {
                        // The holder is created before the dialog so RevealTask can capture it. It
                        // is filled in once createDialog returns, which lets the task reach the
                        // dialog later.
                        Ref.ObjectRef view = new Ref.ObjectRef();
                        TitledText info = FontLoader.build(dapp.url, new RevealTask(15, view, dapp));
                        view.element = DialogUtils.createDialog(owner, info.title.toString(),
                                info.text, null, null, null, null, true);
                    }
                }
                break;
            }
            case 3: {
                ApiUpdate.ApiUpdateDappConnect update = owner.pendingUpdate;
                ApiDapp dapp;
                String name;
                // Falls back to an empty name when the update, its dapp, or the dapp name is
                // missing.
                if (update == null || (dapp = update.dapp) == null || (name = dapp.name) == null) {
                    name = "";
                }
                List accounts = owner.getAccounts();
                DappSession session = owner;
                // The boolean is true only when the pending update carries a TON Connect proof.
                AttributeValue view = new AttributeValue(session.context, name, (update != null ? update.proof : null) != null, accounts);
                // A pick is sent to DappConnectHandler kind 0, which rewrites the pending update
                // with the chosen account.
                view.onAccountPick = new DappConnectHandler(owner, 0);
                NavigationActivity host = owner.getHostActivity();
                Intrinsics.checkNotNull(host);
                NavigationController[] navController = {new NavigationController(host, SheetConfig.DEFAULT)};
                navController[0].setRoot(view);
                NavigationActivity host2 = owner.getHostActivity();
                Intrinsics.checkNotNull(host2);
                host2.presentNavigation(navController[0], PresentAnimation.DEFAULT, true, null);
                break;
            }
            default: {
                NavigationActivity host = owner.getHostActivity();
                Intrinsics.checkNotNull(host);
                // The completion runs kind 1 only after this dismissal ends, so the second dismiss
                // acts on the navigation now on top.
                host.dismissTopNavigation(DismissAnimation.DEFAULT, true, new DappConnectRunnable(owner, 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
