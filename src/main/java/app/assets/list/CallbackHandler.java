/*
 * Routes single-argument events from the list view's parts to the home screen, with kind picking
 * the handler: action taps, transaction opens, tab changes and sheet show or hide requests. Each
 * branch reads state from the shared view (delegate, accountId, selectedTab, skeleton flag) when
 * it is called, and casts the delegate to HomeScreen. Every branch returns Unit.INSTANCE as the
 * Kotlin function result.
 */
package app.assets.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.home.ui.HomeScreen;

import app.ui4.WalletAction;

import kotlin.Unit;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
// Single-argument callbacks of the list view, selected by kind.
public final class CallbackHandler implements Function1 {
    public final int kind;
    public final ActivityListView view;

    public CallbackHandler(ActivityListView activityListView, int i) {
        this.kind = i;
        this.view = activityListView;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                WalletAction walletAction = (WalletAction) obj;
                Intrinsics.checkNotNullParameter(walletAction, "identifier");
                ActivityListView activityListView = this.view;
                // Action taps are dropped while the loading skeleton is shown, so no action fires
                // against placeholder content.
                if (!activityListView.getSkeletonVisible()) {
                    ListDelegate delegate = activityListView.getDelegate();
                    if (delegate != null) {
                        // valueOf with the constant's own name returns that same enum constant.
                        WalletAction valueOf = WalletAction.valueOf(walletAction.name());
                        Intrinsics.checkNotNullParameter(valueOf, "identifier");
                        ((HomeScreen) delegate).onActionClicked(valueOf);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                MApiTransaction transaction = (MApiTransaction) obj;
                Intrinsics.checkNotNullParameter(transaction, "transaction");
                ActivityListView activityListView2 = this.view;
                ListDelegate delegate2 = activityListView2.getDelegate();
                if (delegate2 != null) {
                    String str = activityListView2.accountId;
                    // The account id must be set whenever a delegate exists, or checkNotNull
                    // throws NullPointerException. Kinds 1, 2 and 3 all open the tapped
                    // transaction in this same way.
                    Intrinsics.checkNotNull(str);
                    ((HomeScreen) delegate2).openTransaction(str, transaction);
                }
                return Unit.INSTANCE;
            case 2:
                MApiTransaction transaction2 = (MApiTransaction) obj;
                Intrinsics.checkNotNullParameter(transaction2, "transaction");
                ActivityListView activityListView3 = this.view;
                ListDelegate delegate3 = activityListView3.getDelegate();
                if (delegate3 != null) {
                    String str2 = activityListView3.accountId;
                    Intrinsics.checkNotNull(str2);
                    ((HomeScreen) delegate3).openTransaction(str2, transaction2);
                }
                return Unit.INSTANCE;
            case 3:
                MApiTransaction transaction3 = (MApiTransaction) obj;
                Intrinsics.checkNotNullParameter(transaction3, "transaction");
                ActivityListView activityListView4 = this.view;
                ListDelegate delegate4 = activityListView4.getDelegate();
                if (delegate4 != null) {
                    String str3 = activityListView4.accountId;
                    Intrinsics.checkNotNull(str3);
                    ((HomeScreen) delegate4).openTransaction(str3, transaction3);
                }
                return Unit.INSTANCE;
            case 4:
                String str4 = (String) obj;
                boolean z = false;
                if (str4 == null) {
                    // A null tab key falls back to the coins tab, so this branch never stores null
                    // in selectedTab.
                    str4 = "app:coins";
                }
                ActivityListView activityListView5 = this.view;
                if (!Intrinsics.areEqual(activityListView5.selectedTab, str4)) {
                    // Reload only when switching into or out of the activity tab.
                    if (Intrinsics.areEqual(activityListView5.selectedTab, "app:activity") != str4.equals("app:activity")) {
                        z = true;
                    }
                    // The new tab is stored before reloading, so reloadItems and refresh run with
                    // it already in place.
                    activityListView5.selectedTab = str4;
                    if (z) {
                        activityListView5.reloadItems();
                        activityListView5.refresh(false);
                    }
                }
                return Unit.INSTANCE;
            default:
                // True asks the home screen to show the sheet, and false hides it with
                // hideSheet(true). Nothing happens when there is no delegate.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ActivityListView activityListView6 = this.view;
                if (booleanValue) {
                    ListDelegate delegate5 = activityListView6.getDelegate();
                    if (delegate5 != null) {
                        ((HomeScreen) delegate5).showSheet();
                    }
                } else {
                    ListDelegate delegate6 = activityListView6.getDelegate();
                    if (delegate6 != null) {
                        ((HomeScreen) delegate6).hideSheet(true);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
