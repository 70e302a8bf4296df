/*
 * Caches rendered animation bitmaps in frameMap, keyed by frame index, for a window of frames
 * ahead of playback. getFrame returns the closest usable cached frame at or before the requested
 * one and records it as lastFrameIndex. prefetchFrames starts a background CacheRunnable that
 * fills the window from that point, and the isPrefetching flag prevents a second run from being
 * scheduled while one is pending. A frame is rendered by drawing forward from the nearest earlier
 * cached bitmap through bitmapPool, or from frame 0 on a cleared bitmap. updateKeys decides which
 * frames are kept, so a lower frame limit caches a thinned-out subset.
 */
package image.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import animation.AnimatedImageState;

import app.db.TaggedResult;

import app.dispatch.TaggedDelegate;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import executors.BackgroundExecutor;

import frames.FrameRing;

import kotlin.ranges.RangesKt;

import kotlin.io.CloseableKt;

import media.ImageSource;

import com.facebook.common.references.CloseableReference;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FrameCache {
    public final PlatformBitmapFactory bitmapFactory;
    public final ImageSource bitmapPool;
    public final TaggedDelegate animationInfo;
    /**
     * The window size is the per-second budget times bufferLengthMs / 1000, and at least 1; for
     * example, a budget of 20 and 1500 ms give 30.
     */
    public final int maxCachedFrames;
    public final ConcurrentHashMap frameMap;
    /**
     * Stays -1 until getFrame first finds a cached frame.
     */
    public int lastFrameIndex;
    public final FrameRing frameScheduler;
    public final FrameRing frameCounter;
    /**
     * Maps each frame index to the kept frame it is shown as, and keySet holds the distinct kept
     * frames. Both are replaced together in updateKeys.
     */
    public Object frameKeys;
    public Set keySet;
    /**
     * Volatile because the background runnable writes both this flag and prefetchFrameIndex.
     */
    public volatile boolean isPrefetching;
    public volatile int prefetchFrameIndex;

    public FrameCache(PlatformBitmapFactory platformBitmapFactory, ImageSource platformBitmapPool, FrameRing frameScheduler, TaggedDelegate taggedDelegate, int bufferLengthMs) {
        Intrinsics.checkNotNullParameter(platformBitmapFactory, "platformBitmapFactory");
        this.bitmapFactory = platformBitmapFactory;
        this.bitmapPool = platformBitmapPool;
        this.frameScheduler = frameScheduler;
        this.animationInfo = taggedDelegate;
        int frameBudget = computeFrameBudget(taggedDelegate) * bufferLengthMs / 1000;
        this.maxCachedFrames = frameBudget >= 1 ? frameBudget : 1;
        this.frameMap = new ConcurrentHashMap();
        this.frameCounter = new FrameRing(taggedDelegate.getFrameWidth(), 5);
        this.lastFrameIndex = -1;
        this.frameKeys = MapsKt.emptyMap();
        this.keySet = SetsKt.emptySet();
        updateKeys(computeFrameBudget(taggedDelegate));
        // The initial prefetch point is the middle of the window.
        this.prefetchFrameIndex = (int) (this.maxCachedFrames * 0.5f);
    }

    public static int computeFrameBudget(TaggedDelegate info) {
        // Example: durationMs 2000 and getFrameWidth() 40 give 2000 / 40 = 50, and 1000 / 50 = 20.
        // The result is raised to 1 if it falls below.
        long millis = TimeUnit.SECONDS.toMillis(1L) / (((AnimatedImageState) info.delegate).durationMs / info.getFrameWidth());
        if (millis < 1) {
            millis = 1;
        }
        return (int) millis;
    }

    public final CloseableFrameRef findCachedFrame(int frameIndex) {
        FrameRing frameRing = this.frameCounter;
        // Checks frameIndex first, then each earlier index wrapped through frameCounter, for
        // frameRing.size + 1 candidates in all. Returns null if none is usable.
        Iterator it = new kotlin.ranges.IntRange(0, frameRing.size).iterator();
        CloseableFrameRef closeableFrameRef;
        do {
            kotlin.ranges.IntProgressionIterator rangeIterator = (kotlin.ranges.IntProgressionIterator) it;
            closeableFrameRef = null;
            if (!rangeIterator.hasNext()) {
                return null;
            }
            int candidate = frameRing.wrap(frameIndex - rangeIterator.nextInt());
            CachedFrame cachedFrame = (CachedFrame) this.frameMap.get(candidate);
            if (cachedFrame != null) {
                // Entries that are being rendered, or whose bitmap is closed, are skipped.
                if (cachedFrame.isRendering || !cachedFrame.bitmap.isValid()) {
                    cachedFrame = null;
                }
                if (cachedFrame != null) {
                    closeableFrameRef = new CloseableFrameRef(candidate, cachedFrame.bitmap);
                }
            }
        } while (closeableFrameRef == null);
        return closeableFrameRef;
    }

    public final TaggedResult getFrame(int frameIndex) {
        CloseableFrameRef nearest = findCachedFrame(frameIndex);
        if (nearest != null) {
            // The caller gets a clone, so the cache keeps its own reference. The result is NEAREST
            // even when the exact frame was cached.
            CloseableReference bitmap = nearest.bitmapRef.clone();
            // The recorded index is the frame actually returned, and the prefetch window starts
            // from it.
            this.lastFrameIndex = nearest.frameIndex;
            return new TaggedResult(11, bitmap, FetchResult.NEAREST);
        }
        return new TaggedResult(11, null, FetchResult.MISSING);
    }

    public final void prefetchFrames(int width, int height) {
        // The flag is cleared by the runnable once its pass completes.
        if (this.isPrefetching) {
            return;
        }
        this.isPrefetching = true;
        CacheRunnable runnable = new CacheRunnable(this, width, height, 0);
        BackgroundExecutor.INSTANCE.execute(runnable);
    }

    public final void renderFrameInto(int frameIndex, CloseableReference target) throws IOException {
        CloseableFrameRef nearest = findCachedFrame(frameIndex);
        ImageSource pool = this.bitmapPool;
        if (nearest != null) {
            // Cloning keeps the source bitmap alive while drawing. Null means it was closed, and
            // the frame is then redrawn from frame 0.
            CloseableReference sourceFrame = nearest.bitmapRef.cloneOrNull();
            if (sourceFrame != null) {
                // Draws forward from the nearest earlier cached frame.
                reuse: {
                    try {
                        int start = nearest.frameIndex;
                        // A source at or after the target, such as one found by wrapping past the
                        // start of the ring, can't be drawn forward from, so the full redraw below
                        // is used.
                        if (start >= frameIndex) {
                            break reuse;
                        }
                        Bitmap bitmap = (Bitmap) sourceFrame.get();
                        // The copy is skipped when target and source are the same bitmap, because
                        // it already holds the source frame.
                        if (target.isValid() && !target.get().equals(bitmap)) {
                            Canvas canvas = new Canvas((Bitmap) target.get());
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                        }
                        // IntRange is inclusive: a source of 4 and a target of 7 render frames 5,
                        // 6 and 7 on top of frame 4.
                        Iterator it = new kotlin.ranges.IntRange(start + 1, frameIndex).iterator();
                        while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
                            pool.renderFrame(((kotlin.ranges.IntProgressionIterator) it).nextInt(), (Bitmap) target.get());
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(sourceFrame, th);
                        }
                    }
                    sourceFrame.close();
                    return;
                }
                sourceFrame.close();
            }
        }
        // Fallback: clears the target, then renders frames 0 through frameIndex in order.
        if (target.isValid()) {
            new Canvas((Bitmap) target.get()).drawColor(0, PorterDuff.Mode.CLEAR);
        }
        Iterator it2 = new kotlin.ranges.IntRange(0, frameIndex).iterator();
        while (((kotlin.ranges.IntProgressionIterator) it2).hasNext()) {
            pool.renderFrame(((kotlin.ranges.IntProgressionIterator) it2).nextInt(), (Bitmap) target.get());
        }
    }

    /**
     * The limit is capped by computeFrameBudget and by the scheduler ring size, and raised to at
     * least 1. It becomes a count f of kept frames no larger than getFrameWidth(), and a frame is
     * kept every getFrameWidth() / f indices.
     */
    public final void updateKeys(int frameLimit) {
        TaggedDelegate taggedDelegate = this.animationInfo;
        int duration = ((AnimatedImageState) taggedDelegate.delegate).durationMs;
        int frameHeight = taggedDelegate.getFrameHeight();
        if (frameHeight < 1) {
            frameHeight = 1;
        }
        int i2 = frameHeight * duration;
        int frameWidth = taggedDelegate.getFrameWidth();
        int frameBudget = computeFrameBudget(taggedDelegate);
        if (frameLimit > frameBudget) {
            frameLimit = frameBudget;
        }
        int i3 = frameLimit >= 1 ? frameLimit : 1;
        int i4 = this.frameScheduler.size;
        if (i3 <= i4) {
            i4 = i3;
        }
        // Example: getFrameHeight() 1, durationMs 2000 and a limit of 10 give f = 2.0 × 10 = 20.
        // With 40 frames, f3 is 2.0.
        float f = (i2 / 1000.0f) * i4;
        if (f < 0.0f) {
            f = 0.0f;
        }
        float f2 = frameWidth;
        if (f > f2) {
            f = f2;
        }
        float f3 = f2 / f;
        // Maps every frame to the nearest kept frame at or before it.
        kotlin.ranges.IntProgression range = RangesKt.until(0, frameWidth);
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(range, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        int keptFrame = 0;
        Iterator it = range.iterator();
        while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
            int i5 = ((kotlin.ranges.IntProgressionIterator) it).nextInt();
            // With f3 2.0, frames 0, 2 and 4 are kept, and frame 3 maps to 2. An f3 of 1.0 keeps
            // every frame.
            int i6 = (int) (i5 % f3);
            if (i6 == 0) {
                keptFrame = i5;
            }
            linkedHashMap.put(Integer.valueOf(i5), Integer.valueOf(keptFrame));
        }
        this.frameKeys = linkedHashMap;
        // keySet is the set of frames the prefetch runnable renders.
        this.keySet = CollectionsKt.toSet(linkedHashMap.values());
    }
}
