/*
 * Callbacks that take a result and an error from wallet requests, branch on kind and act through
 * the ActivityRef. Kind 0 initializes accounts and analytics, marks the tabs as presented and
 * shows the intro. Kind 1 opens an NFT's detail view or shows an error. Kind 2 shows an address if
 * one came back. Other kinds open a URI result in an external viewer. Every path returns the unit
 * value.
 */
package app.enummap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.torrerel.air.walletcore.moshi.ApiNft;

import account.AccountIds;
import activity.AccountRegistry;
import analytics.Analytics;
import checks.NullChecks;
import collections.ListUtils2;
import app.core.ActivityUtils;
import app.core.MapUtilsKt;
import errors.UnhandledStateException;
import functions.PendingRequest;
import lang.UnitValue;
import wallet.ErrorCode;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.TabBarController;
import app.nft.detail.NftDetailView;
import text.PasscodeUtils;
import app.article.web.KeyValueStorage;
import localization.Strings;
import transaction.Empty;
import transaction.GuardedType;
import transaction.Idle;
import transaction.Loading;
import transaction.UriLink;
import app.wallet.RpcError;

public final class WalletActionHandler implements PendingRequest {
    public final int kind;
    public final ActivityRef activityRef;

    public WalletActionHandler(ActivityRef activityRef, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        UnitValue unit = UnitValue.instance;
        ActivityRef activityRef = this.activityRef;
        switch (i) {
            case 0:
                // Initialization and the intro run on every outcome, whether the request succeeded
                // or failed.
                Boolean success = (Boolean) obj;
                ErrorCode errorCode = (ErrorCode) obj2;
                KeyValueStorage keyValueStorage = AccountIds.storage;
                AccountIds.initAccounts();
                Analytics.init();
                activityRef.tabsPresented = true;
                activityRef.showIntro();
                break;
            case 1:
                ApiNft apiNft = (ApiNft) obj;
                RpcError rpcError = (RpcError) obj2;
                // A missing NFT shows the RPC error's message, or a localized not-found text when
                // there is no coded error.
                if (apiNft != null) {
                    String str = apiNft.address;
                    // A null or blank NFT address shows an error instead of opening the details.
                    if (str == null || PasscodeUtils.isBlank(str)) {
                        Object obj3 = Strings.instance;
                        activityRef.showError(Strings.get("Error"), Strings.get("$could_not_determine_address"));
                    } else {
                        Context context = activityRef.context;
                        AccountRegistry accountRegistry = AccountRegistry.instance;
                        String currentAddress = AccountRegistry.currentAddress();
                        // Without a current address or an activity, nothing opens and no error is
                        // shown.
                        if (currentAddress != null) {
                            NftDetailView nftDetailView = new NftDetailView(context, currentAddress, apiNft, MapUtilsKt.toList(apiNft), true);
                            NavigationActivity activity = activityRef.getActivity();
                            if (activity != null) {
                                // The view is presented on the tab bar's navigation of the top
                                // controller when it has one, else on the top controller itself.
                                // An empty stack shows nothing.
                                NavigationController navigationController = (NavigationController) ListUtils2.lastOrNull(activity.navStack);
                                NavigationController tabBarController;
                                if (navigationController != null) {
                                    TabBarController tabBarController2 = navigationController.getTabBarController();
                                    tabBarController = tabBarController2 != null ? tabBarController2.getNavigation() : null;
                                } else {
                                    tabBarController = null;
                                }
                                if (tabBarController != null) {
                                    tabBarController.present(nftDetailView, true, null);
                                } else if (navigationController != null) {
                                    navigationController.present(nftDetailView, true, null);
                                }
                            }
                        }
                    }
                } else {
                    Object obj4 = Strings.instance;
                    String str2 = Strings.get("Error");
                    ErrorCode errorCode2;
                    String str3;
                    if (rpcError != null && (errorCode2 = rpcError.code) != null) {
                        str3 = errorCode2.message();
                    } else {
                        str3 = Strings.get("$nft_not_found");
                    }
                    activityRef.showError(str2, str3);
                }
                return unit;
            case 2:
                String str4 = (String) obj;
                RpcError rpcError2 = (RpcError) obj2;
                // The error is ignored here; only a non-null address is shown.
                if (str4 != null) {
                    activityRef.showAddress(str4);
                }
                return unit;
            default:
                GuardedType guardedType = (GuardedType) obj;
                // Any error skips all handling. A UriLink with a non-null URI opens with
                // ACTION_VIEW. Empty, Idle, Loading and a null state do nothing, and any other
                // state throws UnhandledStateException.
                if (((RpcError) obj2) == null) {
                    if (guardedType instanceof UriLink) {
                        Uri uri = (Uri) ((UriLink) guardedType).uri.getValue();
                        if (uri != null) {
                            NavigationActivity activity2 = activityRef.getActivity();
                            if (activity2 != null) {
                                ActivityUtils.launch(activity2, new Intent("android.intent.action.VIEW", uri));
                            }
                        }
                    } else if (NullChecks.areEqual(guardedType, Empty.instance)) {
                        break;
                    } else if (NullChecks.areEqual(guardedType, Idle.instance)) {
                        break;
                    } else if (NullChecks.areEqual(guardedType, Loading.instance)) {
                        break;
                    } else if (guardedType != null) {
                        throw new UnhandledStateException();
                    }
                }
                return unit;
        }
        return unit;
    }
}
