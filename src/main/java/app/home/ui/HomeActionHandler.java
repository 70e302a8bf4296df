/*
 * Routes a one-argument Kotlin callback to several home-screen behaviours. The int given at
 * construction picks a branch of invoke, and each branch casts its argument to the type it
 * expects. The branches set layout constraints from the system-bar top inset, switch wallet tabs
 * and react to the sheet panel moving. One branch resolves a scanned QR payload into a swap
 * screen, an activity handler, a TON Connect deep-link call or an error toast. Every branch works
 * through the HomeScreen held at construction and returns Unit.
 */
package app.home.ui;

import androidx.core.graphics.Insets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.torrerel.air.walletcore.models.MAccount;

import app.assets.list.CustomTextUpdated;
import labels.AccountLabelState;

import app.wallet.action.ActionDispatcher;
import app.wallet.action.AssetsCell;
import assets.AssetsCellView;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import app.core2.ActionConfig;

import kotlin.Unit;

import java.lang.ref.Reference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import app.ui3.ConstraintAligner;

import events.MAccountsUpdatedEvent;

import app.nav.NavigationController;
import links.DeepLinks;

import chains.Chain;
import chains.AccountTypes;


import app.enummap.ActivityRef;

import tabs.TabBarNavigator;

import scan.ScanSource;

import text.ArgEncoder;

import callback.Action;

import localization.Strings;

import app.ui4.WalletAction;

import panel.HomeLayout;
import panel.PanelMode;
import panel.ScreenMode;

public final class HomeActionHandler implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 9 have their own branches, and any other value
     * falls to the default, which selects the given tab with no guard.
     */
    public final int kind;
    public final HomeScreen screen;

    public HomeActionHandler(HomeScreen homeScreen, int i) {
        this.kind = i;
        this.screen = homeScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        HomeScreen homeScreen = this.screen;
        switch (i) {
            // Constraint block: pins the home layout to the top with a margin equal to the
            // system-bar top inset. The margin is 0 when there is no navigation controller or no
            // insets yet.
            case 0:
                ConstraintAligner setConstraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                HomeLayout homeLayout = homeScreen.homeLayout;
                int topInset = 0;
                NavigationController navigationController = homeScreen.navigationController;
                if (navigationController != null) {
                    Insets systemBars = navigationController.getSystemBars();
                    if (systemBars != null) {
                        topInset = systemBars.top;
                    }
                }
                setConstraints.alignTopWithMargin(homeLayout, topInset);
                return unit;
            case 1:
                WalletAction it = (WalletAction) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Tab presses are ignored while the loading skeleton is shown. Branch 2 applies
                // the same guard but passes the constant straight through.
                if (!homeScreen.contentView.getSkeletonVisible()) {
                    homeScreen.selectTab(WalletAction.valueOf(it.name()));
                }
                return unit;
            case 2:
                WalletAction it2 = (WalletAction) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                if (!homeScreen.contentView.getSkeletonVisible()) {
                    homeScreen.selectTab(it2);
                }
                return unit;
            // Panel-moved callback. When the flag is true and the panel's mode differs from the
            // last recorded mode, the list's bounce-back skip is set to the panel's pixel
            // difference truncated to int, so a diff of 120.7 gives 120. When the mode is
            // unchanged the skip is 0. A false flag resets the account header instead.
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    homeScreen.contentView.getRecyclerView().setBounceBackSkipValue(homeScreen.lastMode != homeScreen.getPanel().getMode() ? (int) homeScreen.getPanel().getDiffPx() : 0);
                } else {
                    homeScreen.resetAccountHeader();
                }
                HomeLayout homeLayout2 = homeScreen.homeLayout;
                ScreenMode screenMode = homeScreen.getScreenMode();
                AccountLabelState value;
                // The header keeps any status state already shown, unless that state is absent or
                // a CustomTextUpdated. In those cases the label is rebuilt from the current
                // account's name, so a plain name label follows the latest account. A missing
                // account or name yields an empty label.
                if (homeLayout2.getUpdateStatusView().getState() != null
                        && !(homeLayout2.getUpdateStatusView().getState() instanceof CustomTextUpdated)) {
                    value = homeLayout2.getUpdateStatusView().getState();
                    Intrinsics.checkNotNull(value);
                } else {
                    MAccount account = homeScreen.getAccountContainer().getAccount();
                    String accountName;
                    if (account == null || (accountName = account.name) == null) {
                        accountName = "";
                    }
                    value = new CustomTextUpdated(accountName);
                }
                homeLayout2.applyState(screenMode, value, true);
                return unit;
            // Like branch 0, but also pins the home layout's bottom and stretches the blur overlay
            // from top to bottom with no margin.
            case 4:
                ConstraintAligner setConstraints2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints2, "$this$setConstraints");
                HomeLayout homeLayout3 = homeScreen.homeLayout;
                int topInset2 = 0;
                NavigationController navigationController2 = homeScreen.navigationController;
                if (navigationController2 != null) {
                    Insets systemBars = navigationController2.getSystemBars();
                    if (systemBars != null) {
                        topInset2 = systemBars.top;
                    }
                }
                setConstraints2.alignTopWithMargin(homeLayout3, topInset2);
                setConstraints2.alignBottom(homeLayout3, 0.0f);
                setConstraints2.alignTopAndBottom(homeScreen.overlayView, 0.0f);
                return unit;
            case 5:
                String data = (String) obj;
                Intrinsics.checkNotNullParameter(data, "qr");
                HomeAsyncCallback homeAsyncCallback = new HomeAsyncCallback(homeScreen, 1);
                // A payload recognised as a TON link goes straight to the swap callback on the TON
                // chain, with the parsed link rather than the raw text.
                String tonLink = DeepLinks.parseLink(data);
                if (tonLink == null) {
                    // Not a TON link: try the other chains, then the activity's handler, then TON Connect
                    Chain.Companion.getClass();
                    // Chains are tried in the order AccountTypes.all() returns them. The first
                    // whose address check accepts the raw text wins, and later chains are not
                    // checked.
                    Iterator it3 = AccountTypes.all().iterator();
                    Chain next;
                    do {
                        if (!it3.hasNext()) {
                            // The current activity is reached through a reference that may be null
                            // or already cleared. In both cases tryHandle stays null and, like a
                            // FALSE result, lets the scan fall through.
                            Reference reference = ActivityRef.current;
                            ActivityRef activityRef;
                            Boolean tryHandle;
                            if (reference != null && (activityRef = (ActivityRef) reference.get()) != null) {
                                tryHandle = activityRef.tryHandle(data, ScanSource.QR_SCAN);
                            } else {
                                tryHandle = null;
                            }
                            if (Intrinsics.areEqual(tryHandle, Boolean.TRUE)) {
                                return unit;
                            }
                            // Only text that URLUtil accepts as a URL is sent to the web bridge;
                            // anything else ends in the not-supported toast.
                            if (URLUtil.isValidUrl(data)) {
                                ((TabBarNavigator) homeScreen.tabBarHolder.getValue()).getClass();
                                ApiBridge apiBridge = ApiBridge.INSTANCE;
                                // Request id is wall-clock millis, an underscore and a random
                                // long, so millis 1000 and random 7 give "1000_7".
                                String str = System.currentTimeMillis() + "_" + new SecureRandom().nextLong();
                                ArrayList arrayList = new ArrayList<>();
                                ApiBridge apiBridge2 = ApiBridge.INSTANCE;
                                // Arguments are kept as JSON fragments: the QR text as a JSON
                                // string, a literal null, then the request id as added by
                                // ArgEncoder.
                                arrayList.add(ApiBridge.getGson().adapter(String.class).toJson(data));
                                arrayList.add("null");
                                if (str == null) {
                                    arrayList.add("null");
                                } else {
                                    ApiBridge apiBridge3 = ApiBridge.INSTANCE;
                                    ArgEncoder.addArg(String.class, str, arrayList);
                                }
                                // Joined with commas inside brackets with no length limit (-1), so
                                // three parts a, b, c become [a,b,c].
                                String argsJson = CollectionsKt.joinToString(arrayList, ",", "[", "]", -1, "...", null);
                                ActionDispatcher actionDispatcher = new ActionDispatcher(21);
                                Action action = new Action(4, actionDispatcher);
                                CollectWebView collectWebView = ApiBridge.collectWebView;
                                // If the bridge web view is not set up, the call is skipped, yet
                                // the branch still returns as handled.
                                if (collectWebView != null) {
                                    Intrinsics.checkNotNullParameter(argsJson, "args");
                                    collectWebView.call("tonConnect_handleDeepLink", argsJson, new RpcCall(action, "tonConnect_handleDeepLink", collectWebView, argsJson, MAccountsUpdatedEvent.class));
                                }
                                return unit;
                            }
                            Context context = homeScreen.context;
                            Object strings = Strings.INSTANCE;
                            // Duration 0 is Toast.LENGTH_SHORT; the message goes through
                            // Strings.getString for localisation.
                            Toast.makeText(context, Strings.getString("This QR Code is not supported"), 0).show();
                            return unit;
                        }
                        next = (Chain) it3.next();
                    } while (!next.isValidAddress(data));
                    homeAsyncCallback.invoke(next.name(), data);
                    return unit;
                }
                homeAsyncCallback.invoke(Chain.ton.name(), tonLink);
                return unit;
            // Expanded-state flag from the sheet gesture handler: true collapses the sheet and
            // false expands it.
            case 6:
                if (((Boolean) obj).booleanValue()) {
                    homeScreen.collapseSheet();
                } else {
                    homeScreen.expandSheet();
                }
                return unit;
            case 7:
                // Drag release collapses the sheet only when the flag is false and the panel is
                // currently expanded; otherwise nothing changes.
                if (!((Boolean) obj).booleanValue() && homeScreen.getPanel().getMode() == PanelMode.Expanded) {
                    homeScreen.collapseSheet();
                }
                return unit;
            case 8:
                ConstraintAligner setConstraints3 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints3, "$this$setConstraints");
                // The panel's bottom constraint uses ActionConfig.DRAG_OFFSET as a negative
                // margin.
                setConstraints3.alignBottom(homeScreen.getPanel(), -(float) ActionConfig.DRAG_OFFSET);
                return unit;
            case 9:
                boolean visible = ((Boolean) obj).booleanValue();
                AssetsCell assetsCell = homeScreen.contentView.getAssetsCell();
                // Assets visibility is left unchanged when the content view has no assets cell.
                if (assetsCell != null) {
                    ((AssetsCellView) assetsCell).setAssetsVisible(visible);
                }
                return unit;
            default:
                WalletAction it4 = (WalletAction) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                homeScreen.selectTab(it4);
                return unit;
        }
    }
}
