package links;

import activity.SyncHub;

/**
 * Work on the SyncHub executor when a refresh of the activity failed, chosen by kind. kind 14 (the
 * pending CEX swaps could not be fetched): the sync ends with the stored activity kept as it is,
 * and the listeners are told, so they stop waiting for it.
 */
public final class ClearCacheTask implements Runnable {
    public final int kind;

    public ClearCacheTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        SyncHub.setSyncing(false);
        SyncHub.notifyChanged();
    }
}
