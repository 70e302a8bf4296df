/*
 * A single Runnable whose taskType chooses among three jobs on its target, using two int
 * arguments. Type 0 fills a FrameCache with frames rendered at arg1 by arg2. Type 1 smooth-scrolls
 * a ConstraintEntry to arg1, clamped to 0 through arg2. Any other type stores arg1 and arg2 as a
 * SizeTracker's width and height and notifies it only if either changed. FrameCache.prefetchFrames
 * builds type 0 for the background executor, and the runnable clears isPrefetching when it
 * finishes. Any throwable is rethrown unchecked.
 */
package image.cache;

import android.graphics.Bitmap;

import app.ui3.ConstraintEntry;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import frames.FrameRing;

import kotlin.ranges.RangesKt;

import kotlin.io.CloseableKt;

import com.facebook.common.references.CloseableReference;

import viewstate.SizeTracker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class CacheRunnable implements Runnable {
    /**
     * Decides how target, arg1 and arg2 are read: 0, 1, or any other value.
     */
    public final int taskType;
    public final Object target;
    public final int arg1;
    public final int arg2;

    public CacheRunnable(Object target, int arg1, int arg2, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        try {
            switch (this.taskType) {
                case 0: {
                    FrameCache frameCache = (FrameCache) this.target;
                    int width = this.arg1;
                    int height = this.arg2;
                    // Renders the frames ahead of the last shown one, reusing bitmaps of frames no longer needed.
                    restart:
                    while (true) {
                        // The window starts at the last frame shown, or at 0 while lastFrameIndex
                        // is still -1.
                        int start = frameCache.lastFrameIndex;
                        if (start < 0) {
                            start = 0;
                        }
                        FrameRing frameCounter = frameCache.frameCounter;
                        int maxCachedFrames = frameCache.maxCachedFrames;
                        frameCounter.getClass();
                        // Builds the maxCachedFrames frame numbers from start onward, each wrapped
                        // through frameCounter.
                        kotlin.ranges.IntProgression range = RangesKt.until(0, maxCachedFrames);
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                        Iterator it = range.iterator();
                        while (true) {
                            kotlin.ranges.IntProgressionIterator rangeIterator = (kotlin.ranges.IntProgressionIterator) it;
                            if (!rangeIterator.hasNext()) {
                                break;
                            }
                            arrayList.add(Integer.valueOf(frameCounter.wrap(rangeIterator.nextInt() + start)));
                        }
                        ArrayList needed = new ArrayList();
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            int frameNumber = ((Number) next).intValue();
                            // Only kept frames from updateKeys are rendered; the other frames are
                            // served by an earlier kept frame.
                            if (frameCache.keySet.contains(frameNumber)) {
                                needed.add(next);
                            }
                        }
                        Set neededSet = CollectionsKt.toSet(needed);
                        Set cachedKeys = frameCache.frameMap.keySet();
                        Intrinsics.checkNotNullExpressionValue(cachedKeys, "<get-keys>(...)");
                        // Cached frames outside the window become reusable, and their bitmaps are
                        // taken in queue order.
                        Set reusable = SetsKt.minus(cachedKeys, neededSet);
                        ArrayDeque arrayDeque = new ArrayDeque(reusable);
                        Iterator it3 = needed.iterator();
                        while (it3.hasNext()) {
                            int frameIndex = ((Number) it3.next()).intValue();
                            if (frameCache.frameMap.get(frameIndex) != null) {
                                continue;
                            }
                            int last = frameCache.lastFrameIndex;
                            int reuseKey = -1;
                            // If playback has moved to a frame outside this window, the window is
                            // stale, so the whole pass restarts from the new lastFrameIndex.
                            if (last != -1 && !neededSet.contains(last)) {
                                continue restart;
                            }
                            // reuseKey stays -1 when no reusable entry is left.
                            Integer num = (Integer) arrayDeque.pollFirst();
                            if (num != null) {
                                reuseKey = num;
                            }
                            CachedFrame cachedFrame = (CachedFrame) frameCache.frameMap.get(reuseKey);
                            CloseableReference frameRef;
                            if (cachedFrame != null) {
                                // cloneOrNull gives null for a closed bitmap. In that case a new
                                // ARGB_8888 bitmap of width by height is created.
                                frameRef = cachedFrame.bitmap.cloneOrNull();
                            } else {
                                frameRef = null;
                            }
                            if (frameRef == null) {
                                PlatformBitmapFactory bitmapFactory = frameCache.bitmapFactory;
                                bitmapFactory.getClass();
                                CloseableReference created = bitmapFactory.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                cachedFrame = new CachedFrame(created);
                                // The clone is the reference used and closed for rendering; the
                                // CachedFrame keeps the reference that was created.
                                frameRef = created.clone();
                            }
                            // While this flag is set, findCachedFrame skips the entry, which is
                            // still stored under its old key as its bitmap is overwritten.
                            cachedFrame.isRendering = true;
                            try {
                                frameCache.renderFrameInto(frameIndex, frameRef);
                            } catch (Throwable th) {
                                // On failure the clone is closed before the throwable propagates.
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(frameRef, th);
                                }
                            }
                            frameRef.close();
                            // The reused entry moves from its old key to the new frame index.
                            frameCache.frameMap.remove(Integer.valueOf(reuseKey));
                            cachedFrame.isRendering = false;
                            frameCache.frameMap.put(Integer.valueOf(frameIndex), cachedFrame);
                        }
                        // The next prefetch point is the middle of the rendered frames; for
                        // example, 6 needed frames give needed[3]. With none needed, it falls back
                        // to half the window, as in the constructor.
                        frameCache.prefetchFrameIndex = needed.isEmpty() ? (int) (frameCache.maxCachedFrames * 0.5f) : ((Number) needed.get(RangesKt.coerceIn((int) (needed.size() * 0.5f), 0, needed.size() - 1))).intValue();
                        // Clearing the flag lets the next prefetchFrames call schedule work.
                        frameCache.isPrefetching = false;
                        return;
                    }
                }
                // Example: arg1 500 with arg2 300 scrolls to y 300, and a negative arg1 scrolls to
                // 0.
                case 1:
                    ((ConstraintEntry) this.target).smoothScrollTo(0, RangesKt.coerceIn(this.arg1, 0, this.arg2));
                    return;
                default:
                    SizeTracker sizeTracker = (SizeTracker) this.target;
                    int i4 = this.arg1;
                    int i5 = this.arg2;
                    boolean changed = false;
                    if (sizeTracker.width != i4) {
                        sizeTracker.width = i4;
                        changed = true;
                    }
                    if (sizeTracker.height != i5) {
                        sizeTracker.height = i5;
                        changed = true;
                    }
                    // notifyChanged runs once even when both dimensions changed, and not at all
                    // when neither did.
                    if (changed) {
                        sizeTracker.notifyChanged();
                        return;
                    }
                    return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
