package app.observers;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CountingMemoryCache;

import java.util.LinkedHashSet;

import app.db.MultiRoleHolder;

/**
 * Keeps the holder's key set (fourth slot) in step with exclusivity: a key that becomes exclusive
 * is queued for reuse, one that is shared again leaves the queue.
 */
public final class EntryObserver implements CountingMemoryCache.EntryStateObserver<CacheKey> {
    public final MultiRoleHolder holder;

    public EntryObserver(MultiRoleHolder holder) {
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onExclusivityChanged(CacheKey key, boolean isExclusive) {
        synchronized (holder) {
            LinkedHashSet<Object> keys = (LinkedHashSet<Object>) holder.fourth;
            if (isExclusive) {
                keys.add(key);
            } else {
                keys.remove(key);
            }
        }
    }
}
