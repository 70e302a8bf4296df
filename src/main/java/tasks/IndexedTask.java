package tasks;

import android.os.Handler;

import com.facebook.common.references.CloseableReference;

import image.cache.CacheEntry;
import image.cache.CacheUtils;
import image.cache.CachedFrame;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * The periodic jobs of the shared frame cache state (CacheUtils), chosen by kind. Each one posts
 * itself again on CacheUtils.mainHandler, so one post keeps it running.
 * kind 7 starts a new counting window: the frames served (activeCount) and the frames still
 * awaited (pendingCount) are counted again from zero every second.
 * kind 8 drops the frame caches left unused (cacheMap entries, stamped when they were put
 * there) for longer than a minute, releasing their bitmaps.
 */
public final class IndexedTask implements Runnable {
    public static final long WINDOW_MS = 1000L;
    public static final long CLEANUP_INTERVAL_MS = 10000L;
    public static final long UNUSED_TTL_MS = 60000L;

    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Handler handler = (Handler) CacheUtils.mainHandler.getValue();
        switch (kind) {
            case 7:
                CacheUtils.activeCount.set(0);
                CacheUtils.pendingCount.set(0);
                handler.postDelayed(this, WINDOW_MS);
                return;
            default: {
                long now = new Date().getTime();
                Iterator it = CacheUtils.cacheMap.entrySet().iterator();
                while (it.hasNext()) {
                    CacheEntry entry = (CacheEntry) ((Map.Entry) it.next()).getValue();
                    if (now - entry.timestamp.getTime() < UNUSED_TTL_MS) {
                        continue;
                    }
                    it.remove();
                    for (Object frame : entry.engine.frameMap.values()) {
                        CloseableReference.closeSafely(((CachedFrame) frame).bitmap);
                    }
                    entry.engine.frameMap.clear();
                }
                handler.postDelayed(this, CLEANUP_INTERVAL_MS);
            }
        }
    }
}
