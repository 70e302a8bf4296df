/*
 * Routes many unrelated two-argument callbacks through one Function2, with the branch index
 * choosing the behaviour and payload holding the object that behaviour acts on. There are fifteen
 * branches: cases 0 to 13 plus the default. Each branch casts payload and both arguments to the
 * types it expects, so a caller must pair the right index with the right payload and argument
 * types, or a ClassCastException follows. Most branches are result handlers: account creation
 * after a passcode, Ledger wallet loading, permission results, login attempts, passcode checks,
 * RPC settings and dapp dismissal. One branch is a coroutine-context accumulator step. Every
 * branch except 7 returns Unit.
 */
package app.mnemonic.check;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

import account.AccountCreator;

import activity.Clock;
import activity.EnvironmentHolder;

import account.AccountIds;

import app.animation.TextAnimator;

import app.browser.download.BrowserFragment;

import app.core.DensityUtils;
import app.core.ServiceRegistry;
import app.core.ViewExtensionsKt;

import app.core2.DialogUtils;
import app.core2.ScreenState;

import app.currency.settings.BaseCurrencyScreen;

import app.dapp.cancel.DappTransferViewModel;
import app.dapp.connect.DappSession;

import app.enummap.ActivityRef;

import wallet.ErrorCode;

import app.refs.WeakActivityHolder;

import localization.Strings;

import logging.LogCategory;
import logging.Logger2;
import app.login.LoginAttempts;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.DismissAnimation;

import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;

import app.passcode.PasscodeModel;

import app.passcode.ui.PasscodeFooter;
import app.passcode.ui.PasscodeView;

import app.permissions.PermissionHandler;

import app.selmeza.RpcChainScreen;
import app.selmeza.RpcFieldRow;

import app.state.PasscodeRequestState;

import app.swap.SwapFragment;

import app.torrerel.air.walletcore.moshi.MEnvironmentVariables;
import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;
import app.torrerel.air.walletcore.moshi.MNetworkRpcFieldConfig;
import app.torrerel.air.walletcore.moshi.ledger.MLedgerWalletInfo;

import kotlin.jvm.functions.Function2;

import app.wallet.ApiBridge;
import app.wallet.DappRemovalAction;
import app.wallet.RpcError;

import app.wallet.open.WalletOpenFragment;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.HapticType;

import kotlin.Unit;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import gallalia.GallaLiaScreen;
import gallalia.LedgerView;
import gallalia.LedgerWalletsController;

public final class LambdaDispatcher implements kotlin.jvm.functions.Function2 {
    public final int branch;
    /**
     * The receiver for the chosen branch, such as a screen, controller, callback or collector. Its
     * type differs per branch and is only known through the cast inside that branch.
     */
    public final Object payload;

    public LambdaDispatcher(int i, Object obj) {
        this.branch = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue;
        Object obj3 = null;
        kotlin.Unit unit = Unit.INSTANCE;
        int i = this.branch;
        Object obj4 = this.payload;
        switch (i) {
            // Takes the entered passcode and a flag, then creates the account from the screen's
            // words. The screen's source must be a PasscodeRequestState, and the screen must have
            // a window with an activity, or the cast or the null check throws.
            case 0:
                WordCheckScreen wordCheckScreen = (WordCheckScreen) obj4;
                String str2 = (String) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "passcode");
                AccountCreator accountCreator = (AccountCreator) wordCheckScreen.headerLazy.getValue();
                NavigationActivity window = wordCheckScreen.getWindow() != null ? wordCheckScreen.getWindow().getActivity() : null;
                kotlin.jvm.internal.Intrinsics.checkNotNull(window);
                accountCreator.createAccount(window, wordCheckScreen.network, wordCheckScreen.words, str2, Boolean.valueOf(booleanValue2), 0, ((PasscodeRequestState) wordCheckScreen.source).accountName);
                return unit;
            case 1:
                LedgerWalletsController ledgerWalletsController = (LedgerWalletsController) obj4;
                MLedgerWalletInfo[] mLedgerWalletInfoArr = (MLedgerWalletInfo[]) obj;
                // Success needs both a non-null wallet array and a live view. If the array is
                // null, or the weak reference has been cleared, control falls through to the
                // failure path below.
                if (mLedgerWalletInfoArr != null) {
                    LedgerView ledgerView = (LedgerView) ledgerWalletsController.viewRef.get();
                    if (ledgerView != null) {
                        List list = kotlin.collections.ArraysKt.asList(mLedgerWalletInfoArr);
                        ((GallaLiaScreen) ledgerView).onWalletsLoaded(list);
                        obj3 = unit;
                    }
                    if (obj3 != null) {
                        ledgerWalletsController.isLoading = false;
                        return unit;
                    }
                }
                // Reports failure only to a view that is still alive. In both paths isLoading is
                // reset, so another load can start.
                LedgerView ledgerView2 = (LedgerView) ledgerWalletsController.viewRef.get();
                if (ledgerView2 != null) {
                    ((GallaLiaScreen) ledgerView2).onLoadFailed();
                }
                ledgerWalletsController.isLoading = false;
                return unit;
            // Same flow as branch 0, but the words, network and passphrase come from the
            // wallet-open fragment.
            case 2:
                WalletOpenFragment walletOpenFragment = (WalletOpenFragment) obj4;
                String str3 = (String) obj;
                boolean booleanValue3 = ((Boolean) obj2).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "passcode");
                AccountCreator accountCreator2 = (AccountCreator) walletOpenFragment.restoreAction.getValue();
                NavigationActivity window2 = walletOpenFragment.getWindow() != null ? walletOpenFragment.getWindow().getActivity() : null;
                kotlin.jvm.internal.Intrinsics.checkNotNull(window2);
                accountCreator2.createAccount(window2, walletOpenFragment.network, walletOpenFragment.words, str3, Boolean.valueOf(booleanValue3), 0, walletOpenFragment.passphrase);
                return unit;
            // Shows an information dialog on the swap screen with a single localized Close button.
            // Both title and info must be non-null.
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "title");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CharSequence) obj2, "info");
                DialogUtils.createDialog((SwapFragment) obj4, (String) obj, (CharSequence) obj2, Strings.localize("Close"), null, null, null, false);
                return unit;
            case 4:
                Uri[] uriArr = null;
                // The chosen file URIs are parsed only when the result code is -1. For any other
                // code the callback receives null.
                if (((Integer) obj).intValue() == -1) {
                    uriArr = WebChromeClient.FileChooserParams.parseResult(((Number) obj).intValue(), (Intent) obj2);
                }
                ValueCallback valueCallback = ((BrowserFragment) obj4).fileChooserCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(uriArr);
                }
                ((BrowserFragment) obj4).fileChooserCallback = null;
                return unit;
            // Always hides the loading overlay. The screen is popped only on success, and the
            // error code is not read.
            case 5:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                ErrorCode errorCode = (ErrorCode) obj2;
                BaseScreenController baseScreenController = (BaseCurrencyScreen) obj4;
                baseScreenController.hideLoadingOverlay(true);
                if (booleanValue4) {
                    NavigationController navigationController = baseScreenController.getWindow();
                    if (navigationController != null) {
                        navigationController.pop(true, null);
                        return unit;
                    }
                    return unit;
                }
                return unit;
            case 6:
                // Forwards the requested permissions and their grant results to the handler.
                PermissionHandler.onResult((PermissionHandler) obj4, (String[]) obj, (int[]) obj2);
                return unit;
            // Acts as one accumulator step over coroutine-context elements: it takes a running
            // count and one element of the emitting context. It compares that element with the
            // collector's context entry under the same key and returns the updated count, or
            // Integer.MIN_VALUE on a mismatch.
            case 7:
                kotlinx.coroutines.flow.internal.SafeCollector flowGuard = (kotlinx.coroutines.flow.internal.SafeCollector) obj4;
                int intValue = ((Number) obj).intValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
                kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                kotlin.coroutines.CoroutineContext.Element element2 = flowGuard.collectContext.get(key);
                if (key == kotlinx.coroutines.Job.Key) {
                    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) element2;
                    kotlinx.coroutines.Job job2 = (kotlinx.coroutines.Job) element;
                    // Walks up the parent chain while the current job is a ScopeCoroutine other
                    // than the expected job. This lets emissions from nested scope coroutines
                    // count as coming from the collecting job.
                    while (true) {
                        if (job2 == null) {
                            break;
                        }
                        if (job2 != job && (job2 instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                            kotlinx.coroutines.internal.ScopeCoroutine scopeCoroutine = (kotlinx.coroutines.internal.ScopeCoroutine) job2;
                            kotlinx.coroutines.Job childHandle = scopeCoroutine;
                            if (childHandle == null) {
                                job2 = null;
                            } else {
                                job2 = childHandle.getParent();
                            }
                        } else {
                            break;
                        }
                    }
                    // Throws when the walk ends on a job other than the collector's, which means
                    // the emission came from another coroutine.
                    if (job2 != job) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job2 + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The Job element adds one to the count only when the collecting context has a
                    // job. Otherwise the count comes back unchanged.
                    return job != null ? Integer.valueOf(intValue + 1) : intValue;
                } else if (element != element2) {
                    // For non-Job keys, a different element instance under the same key yields
                    // Integer.MIN_VALUE as a mismatch marker. An identical instance adds one.
                    return Integer.MIN_VALUE;
                } else {
                    return Integer.valueOf(intValue + 1);
                }
            // Records a login attempt and reports it to the wrapped callback.
            case 8:
                Function2 loginResultCallback = (Function2) obj4;
                Boolean bool = (Boolean) obj;
                ErrorCode errorCode2 = (ErrorCode) obj2;
                // Success resets both the failure count and the last-failure time to 0.
                if (kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    LoginAttempts.put("failedLoginAttempts", String.valueOf(0));
                    LoginAttempts.put("lastFailedAttempt", String.valueOf(0L));
                } else {
                    // A missing or non-numeric count is read as 0. For example, "2" becomes "3"
                    // and "abc" becomes "1", and the current time is stored as the last failure.
                    Integer parseIntOrNull = kotlin.text.StringsKt.toIntOrNull(LoginAttempts.get("failedLoginAttempts"));
                    int intValue2 = parseIntOrNull == null ? 0 : parseIntOrNull.intValue();
                    LoginAttempts.put("failedLoginAttempts", String.valueOf(intValue2 + 1));
                    LoginAttempts.put("lastFailedAttempt", String.valueOf(System.currentTimeMillis()));
                }
                boolean isSuccess = kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE);
                // Failure passes Clock.nowMillis() as the second argument, and success passes
                // null.
                loginResultCallback.invoke(Boolean.valueOf(isSuccess), !isSuccess ? Long.valueOf(Clock.nowMillis()) : null);
                return unit;
            case 9:
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) obj4;
                MEnvironmentVariables mEnvironmentVariables = (MEnvironmentVariables) obj;
                // Replaces the global environment only when a value arrives. The action still runs
                // when it is null.
                if (mEnvironmentVariables != null) {
                    EnvironmentHolder.environment = mEnvironmentVariables;
                }
                if (action != null) {
                    action.invoke();
                    return unit;
                }
                return unit;
            case 10:
                PasscodeConfirmScreen passcodeConfirmScreen = (PasscodeConfirmScreen) obj4;
                // Sign-out goes ahead only when the result is exactly true and no error came with
                // it. Anything else hides the overlay and reports the error, which may be null.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(obj, true) || obj2 != null) {
                    passcodeConfirmScreen.hideLoadingOverlay(true);
                    passcodeConfirmScreen.onFailure((ErrorCode) obj2);
                    return unit;
                }
                Logger2.log(LogCategory.ACCOUNT, "signOutPressed: Resetting accounts");
                // Resets stored account ids and login-attempt data, then restarts the activity if
                // the weakly held reference is still alive.
                AccountIds.reset();
                LoginAttempts.clear();
                Reference reference = WeakActivityHolder.reference;
                if (reference != null) {
                    ActivityRef activityRef = (ActivityRef) reference.get();
                    if (activityRef != null) {
                        activityRef.restart();
                        return unit;
                    }
                    return unit;
                }
                return unit;
            case 11:
                // Posts a removal action for the view model's current dapp, then asks the service
                // registry to refresh.
                ApiBridge.post(new DappRemovalAction(((DappTransferViewModel) obj4).update.getDapp()));
                ServiceRegistry.refresh();
                return unit;
            // Handles a passcode check result: the first argument says whether the code was
            // correct, and the second is an optional cooldown value.
            case 12:
                PasscodeView passcodeView = (PasscodeView) obj4;
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                Long l = (Long) obj2;
                TextAnimator textAnimator = passcodeView.titleAnimator;
                PasscodeFooter passcodeFooter = passcodeView.footer;
                PasscodeModel passcodeModel = passcodeView.model;
                // The title animation runs for both outcomes. The remaining steps apply only to a
                // wrong passcode.
                textAnimator.animate(false, true);
                if (booleanValue6) {
                    Logger2.log(LogCategory.PASSCODE_CONFIRM, "checkPasscode: Passcode correct");
                } else {
                    StringBuilder append = new StringBuilder("checkPasscode: Passcode incorrect hasCooldown=").append(l != null);
                    LogCategory logCategory = LogCategory.PASSCODE_CONFIRM;
                    Logger2.log(logCategory, append.toString());
                    passcodeView.errorAnimator.animate(false, true);
                    // A wrong passcode locks input, clears the entered digits, shakes the view for
                    // 100 ms and plays an error haptic.
                    passcodeModel.setLocked(true);
                    passcodeModel.setPasscode("");
                    ViewExtensionsKt.shake(passcodeModel, 100L);
                    FontLoader.performHaptic(passcodeModel, HapticType.ERROR);
                    ScreenState screenState = passcodeView.screenState;
                    if (screenState instanceof DefaultHeader) {
                        obj3 = screenState;
                    }
                    DefaultHeader defaultHeader = (DefaultHeader) obj3;
                    // Sign-out is offered only on an unlock screen when a cooldown value came with
                    // the result.
                    if (defaultHeader != null && defaultHeader.isUnlockScreen && l != null) {
                        passcodeFooter.setShowSignOut(true);
                    }
                    passcodeFooter.setLocked(true);
                    // Passes the cooldown on, which may be null.
                    passcodeView.setupCooldown(l);
                }
                return unit;
            // Rebuilds the RPC settings form for the selected chain. Nothing changes when an error
            // is present, when no list arrived, or when no item matches selectedChain.
            case 13:
                RpcChainScreen rpcChainScreen = (RpcChainScreen) obj4;
                MNetworkRpcConfigItem[] mNetworkRpcConfigItemArr = (MNetworkRpcConfigItem[]) obj;
                if (((RpcError) obj2) != null || mNetworkRpcConfigItemArr == null) {
                    return unit;
                }
                int length = mNetworkRpcConfigItemArr.length;
                int i2 = 0;
                // Linear search that stops at the first item whose chain equals the selected one.
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    MNetworkRpcConfigItem mNetworkRpcConfigItem = mNetworkRpcConfigItemArr[i2];
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mNetworkRpcConfigItem.getChain(), rpcChainScreen.selectedChain)) {
                        obj3 = mNetworkRpcConfigItem;
                        break;
                    }
                    i2++;
                }
                MNetworkRpcConfigItem mNetworkRpcConfigItem2 = (MNetworkRpcConfigItem) obj3;
                if (mNetworkRpcConfigItem2 == null) {
                    return unit;
                }
                // Counts items not marked hidden. An isHidden value of null counts as visible.
                int i3 = 0;
                for (MNetworkRpcConfigItem mNetworkRpcConfigItem3 : mNetworkRpcConfigItemArr) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(mNetworkRpcConfigItem3.isHidden(), Boolean.TRUE)) {
                        i3++;
                    }
                }
                rpcChainScreen.itemHidden = kotlin.jvm.internal.Intrinsics.areEqual(mNetworkRpcConfigItem2.isHidden(), Boolean.TRUE);
                View view = rpcChainScreen.notice;
                // With three items, two of them not hidden, and the selected one visible, the
                // count is 2 and locked becomes true. The switch is then checked and enabled, and
                // the notice is hidden.
                rpcChainScreen.locked = rpcChainScreen.itemHidden || i3 > 1;
                rpcChainScreen.getSwitch().setChecked(!rpcChainScreen.itemHidden);
                rpcChainScreen.getSwitch().setEnabled(rpcChainScreen.itemHidden || rpcChainScreen.locked);
                if (rpcChainScreen.itemHidden || rpcChainScreen.locked) {
                    booleanValue = true;
                } else {
                    booleanValue = false;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the notice shows only when the item
                // is neither hidden nor locked.
                view.setVisibility(!booleanValue ? 0 : 8);
                Iterable iterable = mNetworkRpcConfigItem2.getFields();
                View view2 = rpcChainScreen.divider;
                ViewGroup viewGroup = rpcChainScreen.container;
                // The container is cleared and refilled in a fixed order: switch, notice, one row
                // per field, the action button, then the divider.
                viewGroup.removeAllViews();
                LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(-1, -2);
                switchParams.topMargin = DensityUtils.dp(16);
                viewGroup.addView(rpcChainScreen.getSwitch(), switchParams);
                viewGroup.addView(view, new LinearLayout.LayoutParams(-1, -2));
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(new RpcFieldRow(rpcChainScreen, (MNetworkRpcFieldConfig) it.next()));
                }
                // The new rows replace the screen's row list before their views are added.
                rpcChainScreen.rows = arrayList;
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    viewGroup.addView(((RpcFieldRow) it2.next()).view, new LinearLayout.LayoutParams(-1, -2));
                }
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, DensityUtils.dp(50));
                buttonParams.topMargin = DensityUtils.dp(16);
                viewGroup.addView(rpcChainScreen.actionButton, buttonParams);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, DensityUtils.dp(50));
                dividerParams.topMargin = DensityUtils.dp(8);
                dividerParams.bottomMargin = DensityUtils.dp(16);
                viewGroup.addView(view2, dividerParams);
                // The divider is added but starts out gone, and refresh() is called only after the
                // whole form is built.
                view2.setVisibility(8);
                rpcChainScreen.refresh();
                return unit;
            // Dismisses the top navigation with the default animation when the flag is true. The
            // string argument is not read.
            default:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                String str4 = (String) obj2;
                DappSession dappSession = (DappSession) obj4;
                if (booleanValue7) {
                    NavigationActivity window3 = dappSession.getWindow() != null ? dappSession.getWindow().getActivity() : null;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(window3);
                    window3.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                }
                return unit;
        }
    }
}
