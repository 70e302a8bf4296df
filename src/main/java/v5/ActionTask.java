/*
 * Builds a deferred UI action that runs when invoke() is called, and chooses the branch by the
 * integer kind. The four fields are set once in a constructor and reinterpreted per kind. For kind
 * 0 they are a context and callback for a new switch. For kind 1 they are a send-transactions
 * update and the session whose navigation shows it. For kind 2 they are a presenter and RPC config
 * item for a setChainVisibility call into the bridge's web view. Only kind 0 returns a value other
 * than Unit.
 */
package v5;

import android.content.Context;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;
import app.torrerel.air.walletcore.moshi.MRpcResetResult;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import app.wallet.listeners.CheckedChangeDispatcher;

import app.dapp.wallet.DappFragment;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.PresentAnimation;

import app.selmeza.RpcConfigLoadHandler;
import app.selmeza.SelmeZaPresenter;

import app.ui3.ThemedSwitch;

import activity.AccountRegistry;

import chain.Chain;

import text.ArgEncoder;

import java.lang.ref.Reference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import dapps.DappMethod;

import update.DappUpdate;

import v9.DappSession;

/**
 * Implements Function0 so it can be handed to code that expects a no-argument Kotlin function.
 */
public final class ActionTask implements Function0 {
    /**
     * Selects the branch in invoke(): 0, 1, or anything else, which falls through to the
     * chain-visibility branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: the switch's initial checked state, whether to trim the sheet
     * stack, or whether the chain is being hidden.
     */
    public final boolean flag;
    public final Object payload;

    public ActionTask(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    // kind 0 builds a switch, kind 1 shows the transaction confirmation, any other kind toggles chain visibility
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Context context = (Context) target;
                Function1 callback = (Function1) payload;
                // The returned switch starts in the state given by flag, and later toggles are
                // forwarded to the callback.
                ThemedSwitch themed = new ThemedSwitch(context);
                themed.setChecked(flag);
                themed.setOnCheckedChangeListener(new CheckedChangeDispatcher(2, callback));
                return themed;
            }
            case 1: {
                ApiUpdate apiUpdate = (ApiUpdate) target;
                NavigationActivity navigation = ((DappSession) payload).navigation;
                ApiBridge bridge = ApiBridge.instance;
                // The cast requires kind-1 targets to be send-transaction updates, and their
                // promiseId tags the logged event.
                ApiBridge.logEvent("wallet-transaction-confirmation-ui-displayed", ((ApiUpdate.ApiUpdateDappSendTransactions) apiUpdate).promiseId);
                // The fragment is held only weakly, so it is null both when no reference was
                // stored and when it has been collected.
                Reference weak = DappSession.currentRef;
                DappFragment wSelf;
                if (weak != null) {
                    wSelf = (DappFragment) weak.get();
                } else {
                    wSelf = null;
                }
                if (flag) {
                    // drop sheets above the first until the one holding the current fragment is next
                    while (navigation.navStack.size() > 1 && !Intrinsics.areEqual(CollectionsKt.lastOrNull(((NavigationController) navigation.navStack.get(1)).getViewControllers()), wSelf)) {
                        navigation.removeNavigationAt(1);
                    }
                }
                // A live, undestroyed fragment is reused in place. Otherwise a fresh sheet is
                // pushed with a new fragment for the same update.
                if (wSelf != null && !wSelf.isDestroyed) {
                    DappUpdate update = (DappUpdate) apiUpdate;
                    // Clearing queued handler work first keeps earlier scheduled callbacks from
                    // running after the new update is applied.
                    wSelf.handler.removeCallbacksAndMessages(null);
                    wSelf.pendingUpdate = update;
                    wSelf.applyUpdate();
                    // Clearing the static reference means the next update opens a new sheet
                    // instead of reusing this fragment.
                    DappSession.currentRef = null;
                } else {
                    NavigationController navigationController = new NavigationController(navigation, SheetConfig.DEFAULT);
                    navigationController.setRoot(new DappFragment(navigation, DappMethod.SEND_TRANSACTION, (DappUpdate) apiUpdate, false, null));
                    navigation.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                }
                break;
            }
            default: {
                SelmeZaPresenter presenter = (SelmeZaPresenter) target;
                MNetworkRpcConfigItem item = (MNetworkRpcConfigItem) payload;
                // flag true means hide. For example, flag=false sends true as the third argument,
                // but only if the presenter reports the item displayable.
                boolean shouldShow = !flag;
                // Hide requests always go out. Show requests go out only for items the presenter
                // accepts.
                if (flag || presenter.isDisplayable(item)) {
                    ApiBridge bridge = ApiBridge.instance;
                    String chain = item.getChain();
                    MAccount account = AccountRegistry.current;
                    Chain accountChain;
                    String chainLabel;
                    // Uses the current account's network label, or the literal "mainnet" when
                    // there is no account or it has no network.
                    if (account != null && (accountChain = account.network) != null) {
                        chainLabel = accountChain.label;
                    } else {
                        chainLabel = "mainnet";
                    }
                    Intrinsics.checkNotNullParameter(chain, "chain");
                    ArrayList argsList = new ArrayList();
                    ApiBridge bridge2 = ApiBridge.instance;
                    ArgEncoder.encodeArg(String.class, chain, argsList);
                    bridge2 = ApiBridge.instance;
                    // Moshi serialises the label as a quoted JSON string, so it sits correctly
                    // inside the argument array.
                    String json = ApiBridge.moshi().adapter(String.class).toJson(chainLabel);
                    argsList.add(json);
                    argsList.add(String.valueOf(Boolean.valueOf(shouldShow)));
                    // Produces a JSON-style array such as [<encoded chain>,"mainnet",true]. The
                    // limit of -1 means no element is truncated.
                    String arguments = CollectionsKt.joinToString(argsList, ",", "[", "]", -1, "...", null);
                    RpcConfigLoadHandler loadHandler = new RpcConfigLoadHandler(presenter, 1);
                    callback.Action callback = new callback.Action(4, loadHandler);
                    CollectWebView wv = ApiBridge.webView;
                    // With no web view attached, nothing is sent and the load handler never runs.
                    if (wv != null) {
                        Intrinsics.checkNotNullParameter(arguments, "args");
                        // The RpcCall parses the reply as MRpcResetResult and passes it to the
                        // action wrapping the presenter's load handler.
                        wv.call("setChainVisibility", arguments, new RpcCall(callback, "setChainVisibility", wv, arguments, MRpcResetResult.class));
                    }
                }
                break;
            }
        }
        return unit;
    }

    /**
     * Convenience constructor that fixes kind to 2, the chain-visibility branch.
     */
    public ActionTask(SelmeZaPresenter presenter, MNetworkRpcConfigItem item, boolean flag) {
        this.kind = 2;
        this.target = presenter;
        this.payload = item;
        this.flag = flag;
    }
}
