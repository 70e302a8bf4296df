package cache;

import activity.Resettable;
import app.wallet.ApiBridge;
import dapp.SharedCache;

/** What the app keeps in memory for its accounts during a session; cleared when every wallet is removed. */
public final class SessionCache {
    private SessionCache() {
    }

    /** Resets every registered in-memory store and drops the shared per-account cache. */
    public static void clear() {
        for (Object store : ApiBridge.resettables) {
            ((Resettable) store).reset();
        }
        SharedCache.cache.clear();
    }
}
