package app.nav;

import android.view.View;

import account.AccountIds;

import app.collectibles.ui.CollectionFragment;
import app.wallet.ApiBridge;

import java.util.ArrayList;

import wallet.ListChangedEvent;

/**
 * Clicks of a screen's header buttons, chosen by kind. kind 4 (a collection screen's pin button):
 * the collection shown is pinned to the home collectibles tab bar of its account, or unpinned if
 * it already is; the home list hears of the change.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        CollectionFragment fragment = (CollectionFragment) target;
        if (fragment.collection == null) {
            return;
        }
        String accountId = fragment.getViewModel().accountId;
        String trackingId = fragment.collection.trackingId();
        ArrayList<String> pinned = AccountIds.loadPinnedTabs(accountId);
        if (!pinned.remove(trackingId)) {
            pinned.add(trackingId);
        }
        AccountIds.savePinnedTabs(accountId, pinned);
        ApiBridge.register(ListChangedEvent.INSTANCE);
    }
}
