/*
 * Packages actions on a MainWindow as no-argument functions, with the mode picking the action. The
 * branches share static state: WeakActivityHolder carries the ActivityRef that mode 1 publishes
 * and mode 0 checks for visibility. The default branch reads ids from AccountIds, resolves a
 * deeplink's account through AccountRegistry, and sends vault account ids to ApiBridge's web view.
 * Every branch returns Unit except mode 1, which returns the reference it created.
 */
package windows;

import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.walletcore.moshi.MRpcResetResult;

import account.AccountIds;

import app.wallet.action.ActionDispatcher;

import activity.AccountRegistry;

import callback.Action;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import core.Sequencer;

import app.enummap.ActivityRef;
import app.enummap.PendingDeeplink;
import app.enummap.WalletActionHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import logging.LogCategory;
import logging.Logger2;

import logs.LogsScreen;

import app.nav.BaseScreenController;
import app.nav.DismissAnimation;
import app.nav.PresentAnimation;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;

import org.json.JSONObject;

import app.passcode.PasscodeConfirmScreen;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import app.refs.WeakActivityHolder;

public final class MainWindowAction implements Function0 {
    public final int mode;
    public final MainWindow window;

    public MainWindowAction(MainWindow mainWindow, int i) {
        this.mode = i;
        this.window = mainWindow;
    }

    // Mode 0 presents the logs screen, mode 1 creates the activity reference, mode 29 dismisses
    // the top navigation, any other mode activates the accounts once the bridge is ready.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        MainWindow mainWindow = this.window;
        switch (i) {
            case 0:
                int noneMarker = MainWindow.NONE;
                // The logs screen opens only when all of these hold: accounts are available, a
                // live and visible activity reference exists, and the top controller is not a
                // passcode screen, not swipeable and not already logs.
                if (AccountIds.isAvailable()) {
                    Reference reference = WeakActivityHolder.reference;
                    if (reference != null) {
                        ActivityRef activityRef = (ActivityRef) reference.get();
                        if (activityRef != null && activityRef.visible) {
                            BaseScreenController topViewController = mainWindow.getTopViewController();
                            if (topViewController != null && !(topViewController instanceof PasscodeConfirmScreen) && !topViewController.isSwipeable() && !(topViewController instanceof LogsScreen)) {
                                // The logs screen becomes the root of a new navigation controller
                                // using the default sheet config.
                                NavigationController navigationController = new NavigationController(mainWindow, SheetConfig.DEFAULT);
                                navigationController.setRoot(new LogsScreen(mainWindow));
                                mainWindow.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                            }
                        }
                    }
                }
                break;
            case 1:
                int noneMarker2 = MainWindow.NONE;
                ActivityRef newRef = new ActivityRef(mainWindow);
                // Only a weak reference is stored, so the holder alone does not keep the
                // ActivityRef alive.
                WeakActivityHolder.reference = new WeakReference<>(newRef);
                // The pending flag is consumed here. It is cleared before reattach, so a later
                // reference does not reattach unless the flag is set again.
                if (WeakActivityHolder.pending) {
                    WeakActivityHolder.pending = false;
                    newRef.reattach();
                }
                return newRef;
            case 29:
                // A tap on the topmost backdrop dismisses the navigation above it.
                mainWindow.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                return unit;
            default:
                int noneMarker3 = MainWindow.NONE;
                ActivityRef rootRef = (ActivityRef) mainWindow.rootViewLazy.getValue();
                // getClass throws NullPointerException if the lazy value is null, failing before
                // any account work starts.
                rootRef.getClass();
                Logger2.log(LogCategory.AIR_APPLICATION, "bridgeIsReady: Activating account");
                String[] ids = AccountIds.getIds(null);
                // With no stored accounts, a WalletActionHandler is posted and the selection and
                // vault sync below are skipped.
                if (ids.length == 0) {
                    ApiBridge apiBridge = ApiBridge.INSTANCE;
                    Sequencer.post(new WalletActionHandler(rootRef, 0));
                } else {
                    String currentId = AccountIds.getCurrentId();
                    PendingDeeplink pendingDeeplink = rootRef.pendingDeeplink;
                    // A deeplink's account replaces the current id only if it is among the stored
                    // ids; otherwise the deeplink is dropped. With ids {a, b}, a deeplink to b
                    // selects b, while one to c clears the deeplink and keeps the current id.
                    if ((pendingDeeplink != null ? pendingDeeplink.deeplink.getAccountAddress() : null) != null) {
                        AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                        PendingDeeplink pendingDeeplink2 = rootRef.pendingDeeplink;
                        String accountId = AccountRegistry.getAccountId(pendingDeeplink2 != null ? pendingDeeplink2.deeplink.getAccountAddress() : null);
                        if (accountId != null && ArraysKt.contains(ids, accountId)) {
                            currentId = accountId;
                        } else {
                            rootRef.pendingDeeplink = null;
                        }
                    }
                    rootRef.selectAccount(currentId, ids);
                    AccountRegistry accountRegistry2 = AccountRegistry.INSTANCE;
                    AccountRegistry.load();
                    ApiBridge apiBridge2 = ApiBridge.INSTANCE;
                    String[] ids2 = AccountIds.getIds(null);
                    ArrayList vaultIds = new ArrayList();
                    for (String str : ids2) {
                        JSONObject accountJson = AccountIds.getAccountJson(str);
                        // An account with no JSON yields null, which never equals "vault", so it
                        // is skipped.
                        if (Intrinsics.areEqual(accountJson != null ? accountJson.optString("profile") : null, "vault")) {
                            vaultIds.add(str);
                        }
                    }
                    ArrayList jsonParts = new ArrayList();
                    Type listType = Types.newParameterizedType(List.class, String.class);
                    ApiBridge apiBridge3 = ApiBridge.INSTANCE;
                    Moshi moshi = ApiBridge.getMoshi();
                    moshi.getClass();
                    jsonParts.add(moshi.adapter(listType, Util.NO_ANNOTATIONS, null).toJson(vaultIds));
                    // The single element is already a JSON array such as ["x","y"]. Wrapping it in
                    // brackets sends [["x","y"]] as the argument list, and limit -1 means nothing
                    // is truncated.
                    String distinct = CollectionsKt.joinToString(jsonParts, ",", "[", "]", -1, "...", null);
                    ActionDispatcher actionDispatcher = new ActionDispatcher(22);
                    Action action = new Action(4, actionDispatcher);
                    CollectWebView collectWebView = ApiBridge.webView;
                    // With no web view, the vault sync is skipped.
                    if (collectWebView != null) {
                        Intrinsics.checkNotNullParameter(distinct, "args");
                        collectWebView.call("syncVaultAccounts", distinct, new RpcCall(action, "syncVaultAccounts", collectWebView, distinct, MRpcResetResult.class));
                    }
                }
                // Runs on both paths, whether or not accounts are stored.
                mainWindow.updateAppFocus();
                return unit;
        }
        return unit;
    }
}
