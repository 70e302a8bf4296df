/*
 * Delivers an account label state, with a flag passed through unchanged, to one of two targets
 * chosen by the int from construction. One target is a ContainerFragment that forwards the state
 * to its home screen. The other is tablet tabs that update their accounts header.
 */
package app.home.ui;

import kotlin.jvm.internal.Intrinsics;

import labels.AccountLabelState;

import app.wallet.WalletEventListener;

import accounts.AccountsListView;

import app.tablet.TabletTabs;

public final class StateDispatcher {
    public final int kind;
    public final Object target;

    public StateDispatcher(Object walletEventListener, int i) {
        this.kind = i;
        this.target = walletEventListener;
    }

    public final void dispatchState(AccountLabelState entity, boolean z) {
        switch (this.kind) {
            case 0:
                ContainerFragment contentContainer = (ContainerFragment) this.target;
                Intrinsics.checkNotNullParameter(entity, "state");
                // The screen is held weakly; once it has been collected, the state is dropped.
                HomeScreen homeScreen = (HomeScreen) contentContainer.screenRef.get();
                if (homeScreen != null) {
                    homeScreen.applyState(entity, z);
                    return;
                }
                return;
            default:
                TabletTabs tabletTabs = (TabletTabs) this.target;
                Intrinsics.checkNotNullParameter(entity, "state");
                AccountsListView accountsListView = tabletTabs.getAccountHeader();
                accountsListView.getClass();
                // The state is stored before it is applied, and the add button is updated with the
                // same flag.
                accountsListView.headerState = entity;
                accountsListView.headerView.applyState(entity, z);
                accountsListView.updateAddButton(z);
                return;
        }
    }
}
