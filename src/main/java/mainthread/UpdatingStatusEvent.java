package mainthread;

import app.core.WalletEvent;

/** Tells the screens that the "updating" flags of activities or balances changed. */
public final class UpdatingStatusEvent extends WalletEvent {
    public final boolean activitiesUpdating;
    public final boolean balanceUpdating;

    public UpdatingStatusEvent(boolean activitiesUpdating, boolean balanceUpdating) {
        this.activitiesUpdating = activitiesUpdating;
        this.balanceUpdating = balanceUpdating;
    }
}
