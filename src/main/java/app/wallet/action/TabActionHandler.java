/*
 * Kind 0 opens the tab on the target. Any other kind removes the tab from the target, then deletes
 * it from the current account's saved pinned tabs and saves the shortened list back.
 */
package app.wallet.action;

import account.AccountIds;

import kotlin.Unit;


import checks.NullChecks;

import app.collections.ListUtils;
import app.ui.wallet.ConfigLambda;

import functions.Action;

import java.util.ArrayList;

import activity.AccountRegistry;

import app.collectibles.ui.CollectionTab;

public final class TabActionHandler implements Action {
    public final int kind;
    public final MenuItem2 target;
    public final CollectionTab item;

    public TabActionHandler(MenuItem2 menuItem2, CollectionTab collectionTab, int kind) {
        this.kind = kind;
        this.target = menuItem2;
        this.item = collectionTab;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MenuItem2.openTab(this.target, this.item);
                return Unit.INSTANCE;
            default:
                // The tab leaves the target before storage is touched. If loading or saving fails,
                // the tab is already gone on screen but remains saved as pinned.
                this.target.removeTab(this.item);
                // Reading these statics makes sure both classes are initialised.
                AccountIds store = AccountIds.STORE;
                AccountRegistry account = AccountRegistry.INSTANCE;
                // Throws if there is no current account. The id is read again before saving, so
                // load and save each use their own read.
                String accountId = AccountRegistry.currentAccountId();
                NullChecks.checkNotNull(accountId);
                ArrayList pinnedTabs = AccountIds.loadPinnedTabs(accountId);
                // Entries matched by ConfigLambda kind 12 for this tab are removed from the loaded
                // list in place before it is saved.
                ListUtils.removeIf(pinnedTabs, new ConfigLambda(12, this.item));
                String accountId2 = AccountRegistry.currentAccountId();
                NullChecks.checkNotNull(accountId2);
                AccountIds.savePinnedTabs(accountId2, pinnedTabs);
                return Unit.INSTANCE;
        }
    }
}
