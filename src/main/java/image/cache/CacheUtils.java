/*
 * Static shared state for frame caching: three atomic counters, a concurrent map, a lazily created
 * Handler, and two indexed tasks posted to that Handler when the class first loads.
 * adjustFrameCount shifts a loader's frame count by delta and then pushes the new count into the
 * loader's frame cache.
 */
package image.cache;

import android.os.Handler;

import app.session.AnimationCallback;

import frames.FrameBudget;
import frames.FrameLoaderState;

import kotlin.ranges.RangesKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import tasks.IndexedTask;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CacheUtils {
    public static final AtomicInteger activeCount;
    public static final AtomicInteger pendingCount;
    public static final ConcurrentHashMap cacheMap;
    public static final IndexedTask cleanupTask;
    public static final AtomicInteger idCounter;
    public static final Lazy mainHandler;
    public static final IndexedTask prefetchTask;

    static {
        AtomicInteger atomicInteger = new AtomicInteger(0);
        activeCount = atomicInteger;
        AtomicInteger atomicInteger2 = new AtomicInteger(0);
        pendingCount = atomicInteger2;
        AtomicInteger atomicInteger3 = new AtomicInteger(0);
        idCounter = atomicInteger3;
        cacheMap = new ConcurrentHashMap();
        mainHandler = LazyKt.lazy(new AnimationCallback(20));
        IndexedTask prefetch = new IndexedTask(7);
        IndexedTask cleanup = new IndexedTask(8);
        prefetchTask = prefetch;
        cleanupTask = cleanup;
        ((Handler) mainHandler.getValue()).post(prefetch);
        ((Handler) mainHandler.getValue()).post(cleanup);
    }

    public static void adjustFrameCount(FrameBudget budget, int delta) {
        int i2 = budget.maxFrames;
        FrameLoaderState state = budget.loaderState;
        // The lower bound is half of maxFrames, and at least 1. Example: maxFrames 10, frameCount
        // 7 and delta -4 clamp to 5.
        int i3 = (int) (i2 * 0.5f);
        if (i3 < 1) {
            i3 = 1;
        }
        int clamped = RangesKt.coerceIn(state.frameCount + delta, i3, i2);
        // An unchanged count returns early, so updateKeys runs only on a real change.
        if (clamped == state.frameCount) {
            return;
        }
        // The count is also capped by the loader's frameCountLimit and kept at 1 or more.
        state.frameCount = RangesKt.coerceIn(clamped, 1, state.frameCountLimit);
        FrameCache frameCache = state.getFrameCache();
        if (frameCache != null) {
            frameCache.updateKeys(state.frameCount);
        }
    }
}
