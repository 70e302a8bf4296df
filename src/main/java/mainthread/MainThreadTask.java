package mainthread;

import activity.AccountRegistry;

import app.wallet.ApiBridge;

/**
 * A task posted to the main thread; kind 3 tells the screens the current updating flags of the
 * AccountRegistry after one of them was written.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;

    public MainThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ApiBridge.notifyEvent(new UpdatingStatusEvent(AccountRegistry.activitiesUpdating, AccountRegistry.balanceUpdating));
    }
}
