package app.tabs.actions;

import account.AccountIds;

import activity.AccountRegistry;

import app.collections.ListUtils;

import app.collectibles.ui.CollectionTab;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action on a tab, chosen by kind. Kind 18 unpins the captured collectibles tab: its tracking id
 * is dropped from the active account's stored pinned tabs.
 */
public final class TabAction implements Function0 {
    public final int kind;
    public final Object target;

    public TabAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                CollectionTab tab = (CollectionTab) this.target;
                String accountId = AccountRegistry.currentAccountId();
                // Without an active account there is no pinned list to change.
                if (accountId == null) {
                    return Unit.INSTANCE;
                }
                ArrayList<String> pinnedTabs = AccountIds.loadPinnedTabs(accountId);
                String trackingId = tab.trackingId();
                ListUtils.removeIf(pinnedTabs, id -> Intrinsics.areEqual(id, trackingId));
                AccountIds.savePinnedTabs(accountId, pinnedTabs);
                return Unit.INSTANCE;
            }
        }
    }
}
