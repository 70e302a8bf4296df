/*
 * Callbacks that take a result and an error from an asynchronous wallet request and act on the app
 * through an ActivityRef, with the branch chosen by kind. The branches cover: an account result
 * (dismissing to the root or clearing the pending account), a view-wallet import (selecting,
 * naming, registering and activating the account, or showing the error), an account lookup
 * (activating the argument when it fails, posting an unlock event when it succeeds), and a
 * transfer search (showing an error or presenting transaction screens). Every branch returns the
 * unit value.
 */
package app.enummap;

import android.content.Context;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MImportedViewWalletResponse;

import account.AccountIds;
import accountpopup.ActionLambda;
import activity.AccountRegistry;
import app.animation2.DispatchCallback;
import app.torrerel.air.walletcore.models.AccountChainsJson;
import checks.NullChecks;
import collections.ListUtils2;
import app.core.AccountActivator;
import app.ui.actions.TransactionDetailsScreen;
import app.wallet.action.ActionDispatcher;
import functions.PendingRequest;
import lang.UnitValue;
import wallet.ErrorCode;
import wallet.AccountType;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import text.PasscodeUtils;
import app.article.web.KeyValueStorage;
import localization.Strings;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import transfers.TransactionListScreen;
import app.wallet.ApiBridge;
import app.wallet.RpcError;
import app.wallet.WalletUnlockedEvent;

import java.util.List;

/**
 * The argument's meaning depends on kind: it is the preferred title in case 1, the account id to
 * activate in case 2, and the address compared with the current one in the default case.
 */
public final class ImportWalletHandler implements PendingRequest {
    public final int kind;
    public final String argument;
    public final ActivityRef activityRef;

    /**
     * The two-argument constructor always builds case 2.
     */
    public ImportWalletHandler(String str, ActivityRef activityRef) {
        this.kind = 2;
        this.argument = str;
        this.activityRef = activityRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String trim;
        int i = this.kind;
        UnitValue unit = UnitValue.instance;
        ActivityRef activityRef = this.activityRef;
        switch (i) {
            case 0:
                MAccount account = (MAccount) obj;
                // Any error clears the pending account. On success, an activity that is still
                // present dismisses to its root, given an ActionLambda built from the ref and the
                // argument.
                if (((ErrorCode) obj2) != null) {
                    activityRef.pendingAccount = null;
                    break;
                } else {
                    NavigationActivity activity = activityRef.getActivity();
                    if (activity != null) {
                        activity.dismissToRoot(new ActionLambda(17, activityRef, this.argument));
                    }
                    break;
                }
            case 1:
                MImportedViewWalletResponse mImportedViewWalletResponse = (MImportedViewWalletResponse) obj;
                RpcError rpcError = (RpcError) obj2;
                // The import proceeds only when there is a response and no error. A response with
                // an error, or no response at all, falls to the error path below.
                if (mImportedViewWalletResponse != null) {
                    String str = mImportedViewWalletResponse.accountId;
                    if (rpcError == null) {
                        KeyValueStorage keyValueStorage = AccountIds.storage;
                        AccountIds.selectAccount(str, false);
                        // Prefer the given name, then the title from the response.
                        String title;
                        // The labelled block picks the title: the trimmed argument if it is
                        // non-empty, else the trimmed response title if non-empty, else null. For
                        // example, an argument of spaces trims to empty, so a response title "
                        // Main " gives "Main".
                        found: {
                            if (this.argument != null) {
                                title = PasscodeUtils.trim(this.argument).toString();
                                if (title != null) {
                                    if (title.length() <= 0) {
                                        title = null;
                                    }
                                    if (title != null) {
                                        break found;
                                    }
                                }
                            }
                            trim = mImportedViewWalletResponse.title;
                            if (trim == null || (title = PasscodeUtils.trim(trim).toString()) == null || title.length() <= 0) {
                                title = null;
                            }
                        }
                        // Registers the account as a VIEW account, with its per-chain data as JSON
                        // and the chosen title, before activating it.
                        AccountIds.addAccount(str, AccountType.VIEW.getValue(), AccountChainsJson.toJson(mImportedViewWalletResponse.byChain), title, null, null, 64);
                        ApiBridge apiBridge = ApiBridge.instance;
                        AccountActivator.activate(str, false, true, false, new DispatchCallback(8, activityRef, mImportedViewWalletResponse), 52);
                        return unit;
                    }
                }
                // An error without a code shows nothing, but the pending account is still cleared.
                if (rpcError != null) {
                    ErrorCode errorCode = rpcError.code;
                    if (errorCode != null) {
                        String message = errorCode.message();
                        Object obj5 = Strings.instance;
                        activityRef.showError(Strings.get("Error"), message);
                    }
                }
                activityRef.pendingAccount = null;
                break;
            case 2:
                MAccount mAccount = (MAccount) obj;
                ErrorCode errorCode2 = (ErrorCode) obj2;
                // A missing account or any error clears the pending address and activates the
                // argument as an account id. If the argument is null, nothing happens.
                if (mAccount == null || errorCode2 != null) {
                    String str2 = this.argument;
                    if (str2 != null) {
                        activityRef.pendingAddress = null;
                        ApiBridge apiBridge = ApiBridge.instance;
                        AccountActivator.activate(str2, true, false, false, new ActionDispatcher(4), 60);
                    }
                    break;
                } else {
                    ApiBridge apiBridge2 = ApiBridge.instance;
                    ApiBridge.post(new WalletUnlockedEvent(false));
                    break;
                }
            default:
                Context context = activityRef.context;
                List list = (List) obj;
                RpcError rpcError2 = (RpcError) obj2;
                // A null or empty list shows the RPC error's message, or a localized not-found
                // text when there is no coded error.
                if (list == null || list.isEmpty()) {
                    ErrorCode errorCode3;
                    String str3;
                    if (rpcError2 != null && (errorCode3 = rpcError2.code) != null) {
                        str3 = errorCode3.message();
                    } else {
                        Object obj6 = Strings.instance;
                        str3 = Strings.get("Transfer not found");
                    }
                    activityRef.showError(null, str3);
                    break;
                } else {
                    AccountRegistry accountRegistry = AccountRegistry.instance;
                    // Screens are presented only when the results belong to the currently selected
                    // address; otherwise the branch ends silently.
                    if (NullChecks.areEqual(AccountRegistry.currentAddress(), this.argument)) {
                        // A single transaction opens its details in a bottom sheet, while several
                        // open a list with the default sheet config.
                        boolean z = list.size() == 1;
                        NavigationActivity activity2 = activityRef.getActivity();
                        // checkNotNull makes a missing activity fail here instead of skipping the
                        // presentation.
                        NullChecks.checkNotNull(activity2);
                        NavigationController navigationController = new NavigationController(activity2, z ? new SheetConfig(SheetStyle.BottomSheet) : new SheetConfig());
                        if (z) {
                            navigationController.setRoot(new TransactionDetailsScreen(context, this.argument, (MApiTransaction) ListUtils2.first(list), true));
                        } else {
                            navigationController.setRoot(new TransactionListScreen(context, this.argument, list));
                        }
                        NavigationActivity activity3 = activityRef.getActivity();
                        NullChecks.checkNotNull(activity3);
                        activity3.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                        break;
                    }
                }
        }
        return unit;
    }

    /**
     * General constructor. Note that its argument order differs from the two-argument one.
     */
    public ImportWalletHandler(ActivityRef activityRef, String str, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
        this.argument = str;
    }
}
