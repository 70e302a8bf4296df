/*
 * A single callback whose kind picks one of seven unrelated actions; the four captured objects are
 * cast to whatever types that action needs, and p0 carries the callback's argument. Kinds 0, 1, 5
 * and the default branch run after a passcode string is entered: they sign a WalletConnect Pay
 * transaction, open a wallet screen, unlock an RPC API key, or confirm a dapp connection. Kind 2
 * answers a WebView permission request, kind 3 edits DataStore preferences to record a session,
 * and kind 4 lays out four views. Every kind returns Unit except kind 3, which returns null.
 */
package app.walletconnect.pay;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.webkit.PermissionRequest;

import androidx.lifecycle.LifecycleOwnerKt;

import app.torrerel.air.walletcore.models.AccountMfa;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MRpcUnlockResult;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.torrerel.air.walletcore.moshi.inject.ApiDappSessionChain;

import callback.Action;

import app.wallet.sync.SignTransactionCoroutine;

import app.ui.DappConnectCallback;

import app.core.NamedFactory;
import app.core.Preferences;

import addaccount.AddAccountOptionsScreen;
import addaccount.ResetHeaderAction;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import kotlin.Unit;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import api.JsonArgsBuilder;

import androidx.datastore.preferences.core.MutablePreferences;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;

import mc.ViewFactory;

import app.wallet.open.WalletOpenFragment;

import kotlinx.coroutines.BuildersKt;

import app.browser.download.BrowserFragment;

import rj.SessionStore;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.DismissAnimation;

import activity.AccountRegistry;

import kotlin.jvm.functions.Function1;

import app.passcode.PasscodeConfirmScreen;

import runtime.AnimatorHolder;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.selmeza.RpcChainScreen;
import app.selmeza.RpcFieldRow;
import app.selmeza.RpcUnlockHandler;

import app.dapp.connect.DappSession;

public final class PasscodeCallback implements functions.ActionCallback {
    /**
     * Selects the branch in invoke; any value other than 0 to 5 falls through to the dapp-connect
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PasscodeCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        if (kind == 0) {
            final Ref.BooleanRef isSigning = (Ref.BooleanRef) this.first;
            final WalletConnectPayController this$0 = (WalletConnectPayController) this.second;
            final ApiUpdate.ApiUpdateWalletConnectPaySignTransaction $update = (ApiUpdate.ApiUpdateWalletConnectPaySignTransaction) this.third;
            final AnimatorHolder controllerRef = (AnimatorHolder) this.fourth;
            String passcode = (String) p0;
            Intrinsics.checkNotNullParameter(passcode, "passcode");
            // The flag is raised before the account lookup. It is lowered again below when no
            // account or chain is found; otherwise the kind-0 FlagSetter handed to the coroutine
            // lowers it.
            isSigning.element = true;
            Object obj = controllerRef.value;
            // The holder must already contain the passcode screen before a passcode can be
            // delivered; an empty holder throws an UninitializedPropertyAccessException naming
            // passcodeVC.
            if (obj == null) {
                Intrinsics.throwUninitializedPropertyAccessException("passcodeVC");
                throw null;
            }
            PasscodeConfirmScreen vc = (PasscodeConfirmScreen) obj;
            FlagSetter action = new FlagSetter(isSigning, 0);
            MAccount account = AccountRegistry.findAccount($update.accountId);
            if (account != null) {
                ApiDappSessionChain chain = account.getDappChain($update.operationChain);
                if (chain != null) {
                    // Signing runs in the lifecycle scope of the controller's navigator, so it is
                    // cancelled with that lifecycle. The coroutine receives the chain, the update,
                    // the passcode, the flag reset, the controller and the passcode screen.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.navigator), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignTransactionCoroutine(chain, $update, passcode, action, this$0, vc, null, 4));
                    return Unit.INSTANCE;
                }
            }
            isSigning.element = false;
            return Unit.INSTANCE;
        } else if (kind == 1) {
            final AddAccountOptionsScreen screen = (AddAccountOptionsScreen) this.first;
            final String[] $sourceDappUrls = (String[]) this.second;
            final String $jsonArgs = (String) this.third;
            String accountName = (String) p0;
            Intrinsics.checkNotNullParameter(accountName, "passcode");
            // The string argument becomes WalletOpenFragment's sixth constructor argument. It is
            // passed next to the screen's context and network, the captured URLs and JSON args,
            // and false for both boolean flags.
            WalletOpenFragment walletOpen = new WalletOpenFragment(screen.context, screen.network, $sourceDappUrls, false, false, accountName, $jsonArgs);
            Object obj = ((AnimatorHolder) this.fourth).value;
            if (obj == null) {
                Intrinsics.throwUninitializedPropertyAccessException("passcodeConfirmVC");
                throw null;
            }
            BaseScreenController vc = (PasscodeConfirmScreen) obj;
            ResetHeaderAction action = new ResetHeaderAction(walletOpen, 0);
            NavigationController navigationController = vc.navigationController;
            // A passcode screen that is not attached to a navigation controller pushes nothing,
            // and the callback still returns Unit.
            if (navigationController != null) {
                navigationController.push(walletOpen, true, action);
            }
            return Unit.INSTANCE;
        } else if (kind == 2) {
            final BrowserFragment fragment = (BrowserFragment) this.first;
            final String $origin = (String) this.second;
            final LinkedHashSet $permissions = (LinkedHashSet) this.third;
            final PermissionRequest $request = (PermissionRequest) this.fourth;
            // The Boolean argument is the user's answer. On yes, the permissions are saved for the
            // origin first, and then every resource the request asked for is granted.
            if (((Boolean) p0).booleanValue()) {
                fragment.savePermissions($origin, $permissions);
                String[] resources = $request.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                try {
                    // An IllegalStateException from grant or deny is swallowed, so the callback
                    // returns normally whatever state the request is in.
                    $request.grant(resources);
                } catch (IllegalStateException e) {
                    // ignored
                }
            } else {
                try {
                    $request.deny();
                } catch (IllegalStateException e) {
                    // ignored
                }
            }
            return Unit.INSTANCE;
        } else if (kind == 3) {
            final SessionStore store = (SessionStore) this.first;
            final String sessionId = (String) this.second;
            final String mvid = (String) this.third;
            final androidx.datastore.preferences.core.Preferences.Key mvidKey = (androidx.datastore.preferences.core.Preferences.Key) this.fourth;
            final MutablePreferences preferences = (MutablePreferences) p0;
            Long _sesCounter = 0L;
            // If sessionId is already the current session, only its mvid membership may change;
            // otherwise it is treated as a new session and added with the counter incremented.
            if (((String) Preferences.get(preferences, SessionStore.currentSessionKey, "")).equals(sessionId)) {
                androidx.datastore.preferences.core.Preferences.Key currentMvid = store.findSessionKey(preferences, sessionId);
                // When the key that currently holds sessionId has a name different from mvid, the
                // id is removed from that key and added to mvidKey's set, under a lock on the
                // store.
                if (currentMvid != null && !currentMvid.getName().equals(mvid)) {
                    synchronized (store) {
                        store.removeSession(preferences, sessionId);
                        Object stored = Preferences.get(preferences, mvidKey, new HashSet());
                        // A copy is made so the set read from preferences is never changed in
                        // place; the new set is written back with set.
                        HashSet sessionIds = new HashSet((Collection) stored);
                        sessionIds.add(sessionId);
                        preferences.set(mvidKey, sessionIds);
                    }
                }
            } else {
                // The counter defaults to 0 when absent. Eviction runs only when the new count
                // would reach exactly 30. For example, a stored count of 29 triggers it, is reread
                // under the lock, drops to 28 after one id is removed, and ends at 29 after the
                // new id is added.
                long sesCounter = ((Number) Preferences.get(preferences, SessionStore.sessionCountKey, _sesCounter)).longValue();
                if (sesCounter + 1 == 30) {
                    synchronized (store) {
                        long sesCounter2 = ((Number) Preferences.get(preferences, SessionStore.sessionCountKey, _sesCounter)).longValue();
                        String minKey = "";
                        Set oldestMvids = new HashSet<>();
                        String min = null;
                        // find the oldest stored id and the key holding it
                        for (Map.Entry sessionEntryForAllMvids : (Set<Map.Entry>) (Set) preferences.asMap().entrySet()) {
                            // Every preference whose value is a Set is scanned, so the id picked
                            // is the smallest string by compareTo across all such sets; on ties
                            // the first one found is kept.
                            if (sessionEntryForAllMvids.getValue() instanceof Set) {
                                Set mvids = (Set) sessionEntryForAllMvids.getValue();
                                for (String string : (Set<String>) mvids) {
                                    if (min == null || min.compareTo(string) > 0) {
                                        minKey = ((androidx.datastore.preferences.core.Preferences.Key) sessionEntryForAllMvids.getKey()).getName();
                                        min = string;
                                        oldestMvids = mvids;
                                    }
                                }
                            }
                        }
                        Set remainingMvids = new HashSet(oldestMvids);
                        remainingMvids.remove(min);
                        // The set that held the smallest id is rewritten without it, under a key
                        // rebuilt by name through NamedFactory.named, and the counter is lowered
                        // by one to make room.
                        preferences.set(NamedFactory.named(minKey), remainingMvids);
                        sesCounter = sesCounter2 - 1;
                        preferences.set(SessionStore.sessionCountKey, sesCounter);
                    }
                }
                // The new id joins mvidKey's set, and the counter is stored as one more than the
                // value read or lowered above. Then sessionId becomes the current session.
                Object stored = Preferences.get(preferences, mvidKey, new HashSet());
                HashSet sessionIds = new HashSet((Collection) stored);
                sessionIds.add(sessionId);
                preferences.set(mvidKey, sessionIds);
                preferences.set(SessionStore.sessionCountKey, sesCounter + 1);
                preferences.set(SessionStore.currentSessionKey, sessionId);
            }
            // Returns null rather than Unit; all edits are made on the MutablePreferences passed
            // in.
            return null;
        } else if (kind == 4) {
            final BaseView $title = (BaseView) this.first;
            final BaseView $addressView = (BaseView) this.second;
            final ConstraintAnchorTarget $privateKeyView = (ConstraintAnchorTarget) this.third;
            final ConstraintAnchorTarget $desc = (ConstraintAnchorTarget) this.fourth;
            ConstraintAligner $this$setConstraints = (ConstraintAligner) p0;
            Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
            // Stacks the views top to bottom: title at the top, address 8 below it, the
            // private-key view 16 below the address, and the description 8 below that and pinned
            // to the bottom. Title and address are centred horizontally.
            $this$setConstraints.toCenterX($title, 0.0f);
            $this$setConstraints.toCenterX($addressView, 0.0f);
            $this$setConstraints.toTop($title, 0.0f);
            $this$setConstraints.topToBottom($addressView, $title, 8.0f);
            $this$setConstraints.topToBottom($privateKeyView, $addressView, 16.0f);
            $this$setConstraints.topToBottom($desc, $privateKeyView, 8.0f);
            $this$setConstraints.toBottom($desc, 0.0f);
            return Unit.INSTANCE;
        } else if (kind == 5) {
            final NavigationController $nav = (NavigationController) this.first;
            final RpcChainScreen $rs = (RpcChainScreen) this.second;
            final RpcFieldRow $entry = (RpcFieldRow) this.third;
            final Boolean $isEnabled = (Boolean) this.fourth;
            String enteredPassword = (String) p0;
            Intrinsics.checkNotNullParameter(enteredPassword, "passcode");
            // The top screen is popped first when a navigation controller exists; the unlock
            // request is sent either way.
            if ($nav != null) {
                $nav.pop(true, null);
            }
            ApiBridge apiBridge = ApiBridge.INSTANCE;
            String chain = $rs.chain;
            String newChain = RpcChainScreen.defaultName();
            String name = $entry.item.getField();
            Intrinsics.checkNotNullParameter(chain, "chain");
            Intrinsics.checkNotNullParameter(name, "field");
            // Arguments are serialised in a fixed order: chain, default chain name, entered
            // password, field name. The result is the JSON args of the unlockRpcApiKey call.
            JsonArgsBuilder $this$unlockRpcApiKey = new JsonArgsBuilder();
            $this$unlockRpcApiKey.add(chain);
            $this$unlockRpcApiKey.add(newChain);
            $this$unlockRpcApiKey.add(enteredPassword);
            $this$unlockRpcApiKey.add(name);
            String argsJson = $this$unlockRpcApiKey.build();
            // The RpcUnlockHandler receives the entry, the screen, the password and the enabled
            // flag. It is wrapped in an Action of kind 4, which the RpcCall is given along with
            // MRpcUnlockResult as its result class.
            RpcUnlockHandler onResult = new RpcUnlockHandler($entry, $rs, enteredPassword, $isEnabled);
            Action action$iv = new Action(4, onResult);
            CollectWebView collectWebView = ApiBridge.webView;
            // With no web view attached to ApiBridge, the request is never sent and onResult is
            // never called.
            if (collectWebView != null) {
                Intrinsics.checkNotNullParameter(argsJson, "args");
                collectWebView.callApi("unlockRpcApiKey", argsJson, new RpcCall(action$iv, "unlockRpcApiKey", collectWebView, argsJson, MRpcUnlockResult.class));
            }
            return Unit.INSTANCE;
        } else {
            final ApiUpdate.ApiUpdateDappConnect $update = (ApiUpdate.ApiUpdateDappConnect) this.first;
            final DappSession dapp = (DappSession) this.second;
            final NavigationActivity tonOperation = (NavigationActivity) this.third;
            final AnimatorHolder passcodeConfirmVC = (AnimatorHolder) this.fourth;
            String password = (String) p0;
            Intrinsics.checkNotNullParameter(password, "passcode");
            // The account's ton chain is looked up only to learn whether it has MFA; a missing
            // account, chain map or ton entry counts as no MFA.
            MAccount account = AccountRegistry.findAccount($update.accountId);
            Map chains = account != null ? account.byChain : null;
            MAccount.AccountChain chain = chains != null ? (MAccount.AccountChain) chains.get("ton") : null;
            AccountMfa accountMfa = chain != null ? chain.mfa : null;
            boolean hadMfa = accountMfa != null;
            dapp.confirmConnect($update.promiseId, password, new DappConnectCallback(dapp, passcodeConfirmVC, tonOperation, 11));
            // Without MFA the top navigation is dismissed right away; with MFA it is left in place
            // here.
            if (!hadMfa) {
                tonOperation.dismissTopNavigation(DismissAnimation.DEFAULT, true, new ViewFactory(tonOperation, 10));
            }
            return Unit.INSTANCE;
        }
    }
}
