/*
 * Keeps one of four unrelated kinds of state in its three Object fields and one boolean, chosen by
 * the constructor. With an animated image state, renderFrame composites frames onto a bitmap. It
 * either draws one frame straight from the decoded image, or clears the canvas, walks back to a
 * cached, cleared or key frame and replays forward to the requested frame. With a frame count,
 * takeChangedFlags turns per-frame visible counts into shown or hidden flags. With no arguments,
 * execute, runNext and runOnExecutor run submitted tasks one at a time through a queue guarded by
 * a lock object. Each method casts the fields to what its own constructor stored, so calling it on
 * another kind of instance throws ClassCastException.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import animated.AnimatedImageState;

import async.RunnableWrapper;

import com.facebook.fresco.animation.bitmap.BitmapFrameCache;

import com.facebook.common.references.CloseableReference;

import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImage;

import app.util.DisposalMapper;

import frames.FrameInfo;

import imaging.ImageSource;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.render.pipeline.AdapterCallbacks;

import app.media.ImageRequest;

import tasks.ExecutorTask;

/**
 * Shared state whose fields take a different role depending on the constructor used:
 * frame visibility tracking, frame compositing, serial task execution or a keyed holder.
 */
public final class AnimationFrameHelper {
    /**
     * In this role mRunning picks the rendering path in renderFrame. The Paint fills with
     * transparent in SRC mode, so a rect drawn with it replaces pixels with transparent instead of
     * blending over them.
     */
    public AnimationFrameHelper(AnimatedImageState data, boolean transparentBackgroundRequested, AdapterCallbacks adapter) {
        mState = data;
        mHolder = adapter;
        mRunning = transparentBackgroundRequested;
        Paint paint = new Paint();
        mStore = paint;
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Returns per-frame change flags (1 shown, 2 hidden, 0 unchanged) since the last call,
     * or null when nothing was marked.
     */
    public int[] takeChangedFlags() {
        synchronized (AnimationFrameHelper.this) {
            // mRunning works as a pending mark here: it starts false, so calls return null until
            // it is set true, and it is cleared below, so a second call with no new mark also
            // returns null.
            if (!mRunning) {
                return null;
            }
            long[] frameVisibleCount = (long[]) mState;
            boolean[] lastFramePresent = (boolean[]) mHolder;
            int[] resultFlags = (int[]) mStore;
            int index = 0;
            for (long visibleCount : frameVisibleCount) {
                boolean visible = visibleCount > 0;
                // lastFramePresent starts all false, so on the first marked call every frame with
                // a positive count gets 1. Example: counts {2, 0} with last {false, true} give
                // flags {1, 2}, and last becomes {true, false}.
                if (visible != lastFramePresent[index]) {
                    resultFlags[index] = visible ? 1 : 2;
                } else {
                    resultFlags[index] = 0;
                }
                lastFramePresent[index] = visible;
                index++;
            }
            mRunning = false;
            // A copy is returned because resultFlags is reused and overwritten by the next call.
            return resultFlags.clone();
        }
    }

    /**
     * Depending on the constructor: the image state, the per-frame long visible counts, an
     * AtomicMarkableReference to a StateRecord, or the plain object the task queue locks on.
     */
    public final Object mState;
    /**
     * Depending on the constructor: the clearing Paint, the int[] flag buffer, the ImageRequest,
     * or the ArrayDeque of queued tasks.
     */
    public final Object mStore;
    /**
     * Depending on the constructor: the AdapterCallbacks that lead to the frame cache, the
     * boolean[] last visibility, or an AtomicReference that starts empty.
     */
    public final Object mHolder;
    /**
     * Selects the direct-draw path in the image role, marks pending changes in the count role,
     * holds the sorted flag in the request role, and is true while a queued task is in flight in
     * the queue role; the queue role reads and writes it only under the mState lock.
     */
    public boolean mRunning;

    /**
     * @param frameInfo - currently rendered frame
     * @return true if rendered frame covers whole canvas
     */
    public boolean coversCanvas(FrameInfo frameInfo) {
        AnimatedImageState data = (AnimatedImageState) mState;
        // Example: with bounds of 100x80, a frame at (0,0) sized 100x80 covers the canvas; the
        // same size at x offset 10 does not.
        return (frameInfo.xOffset == 0) &&
                (frameInfo.yOffset == 0) &&
                (frameInfo.width == data.bounds.width()) &&
                (frameInfo.height == data.bounds.height());
    }

    @SuppressWarnings("RedundantIfStatement")
    public boolean isKeyFrame(int frame) {
        // Frame 0 is always a key frame, which also keeps frame - 1 below from indexing at -1.
        if (frame == 0) {
            return true;
        }
        AnimatedImageState data = (AnimatedImageState) mState;
        FrameInfo frameInfo = data.frameInfos[frame];
        FrameInfo prevFrameInfo = data.frameInfos[frame - 1];
        // Clearing a whole-canvas frame in mode 2 wipes everything drawn before it, so the next
        // frame needs nothing earlier.
        if (prevFrameInfo.disposalMode == 2 && coversCanvas(prevFrameInfo)) {
            return true;
        }
        return false;
    }

    public void renderFrame(int frameNumber, Bitmap bitmap) {
        Paint paint = (Paint) mStore;
        AdapterCallbacks adapter = (AdapterCallbacks) mHolder;
        AnimatedImageState data = (AnimatedImageState) mState;
        boolean animating = mRunning;
        Canvas canvas = new Canvas(bitmap);
        if (animating) {
            AnimatedImage gifImage = data.gifImage;
            AnimatedImageFrame gifFrame = gifImage.getFrame(frameNumber);
            FrameInfo frameInfo = FrameInfo.of(gifImage.getFrameInfo(frameNumber));
            // Frame 0 has no previous frame, so null is passed for it.
            FrameInfo prevFrameInfo = frameNumber == 0 ? null : FrameInfo.of(gifImage.getFrameInfo(frameNumber - 1));
            try {
                // A zero-width or zero-height frame is skipped, but the finally block still
                // disposes it.
                if (gifFrame.getWidth() > 0 && gifFrame.getHeight() > 0) {
                    data.drawGifFrame(canvas, gifFrame, frameInfo, prevFrameInfo);
                }
            } finally {
                gifFrame.dispose();
            }
        } else {
            // Wipes whatever the bitmap held before, so only the frames replayed below show.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            int startFrame;
            // Walk back to the frame compositing has to start from: a cached rendered frame,
            // a frame cleared to background or a key frame.
            if (!isKeyFrame(frameNumber)) {
                // Stays 0 when the walk finds no stopping point, so replay then starts from the
                // first frame.
                int previousKeyFrame = 0;
                for (int index = frameNumber - 1; index >= 0; index--) {
                    FrameInfo indexInfo = data.frameInfos[index];
                    int disposalMode = indexInfo.disposalMode;
                    int action;
                    // Maps disposal mode to an action code. Mode 1 gives 1. Mode 2 gives 2 only
                    // when the frame covers the canvas, and 1 otherwise. Mode 3 gives 3, and any
                    // other mode gives 4.
                    if (disposalMode == 1) {
                        action = 1;
                    } else if (disposalMode == 2) {
                        action = coversCanvas(indexInfo) ? 2 : 1;
                    } else if (disposalMode == 3) {
                        action = 3;
                    } else {
                        action = 4;
                    }
                    int requiredAction = DisposalMapper.getRequiredAction(action);
                    // For required action 0, a cached rendered frame at this index is used if one
                    // exists; otherwise the walk stops here only when this index is itself a key
                    // frame.
                    if (requiredAction == 0) {
                        FrameInfo frameInfo = data.frameInfos[index];
                        CloseableReference<Bitmap> closeableFrame =
                                ((BitmapFrameCache) ((ImageSource) adapter.imageSource).frameCache).getCachedFrame(index);
                        if (closeableFrame != null) {
                            try {
                                Bitmap frameBitmap = (Bitmap) closeableFrame.get();
                                canvas.drawBitmap(frameBitmap, 0, 0, null);
                                // A mode 2 frame's region is cleared after drawing it, matching
                                // what the replay loop does for that mode.
                                if (frameInfo.disposalMode == 2) {
                                    canvas.drawRect(
                                            frameInfo.xOffset,
                                            frameInfo.yOffset,
                                            frameInfo.xOffset + frameInfo.width,
                                            frameInfo.yOffset + frameInfo.height,
                                            paint);
                                }
                            } finally {
                                // Closing releases the cache reference whether or not drawing
                                // succeeded.
                                closeableFrame.close();
                            }
                            // The cached frame was drawn in place of everything up to it, so
                            // replay starts after it.
                            previousKeyFrame = index + 1;
                            break;
                        }
                        // With no cached frame, the walk goes on unless this index is a key frame;
                        // in that case control falls through and replay starts at this index.
                        if (!isKeyFrame(index)) {
                            continue;
                        }
                    } else if (requiredAction == 1) {
                        // Required action 1 ends the walk with replay starting after this frame,
                        // action 3 starts replay at this frame, and any other value keeps walking
                        // back.
                        previousKeyFrame = index + 1;
                        break;
                    } else if (requiredAction != 3) {
                        continue;
                    }
                    previousKeyFrame = index;
                    break;
                }
                startFrame = previousKeyFrame;
            } else {
                startFrame = frameNumber;
            }

            // Replays each frame from the start up to the target. Mode 3 frames are skipped
            // entirely, and mode 2 frames get their region cleared after drawing. Example: for
            // target 5 with start 2, where frame 3 uses mode 3, frames 2 and 4 are drawn, then 5.
            for (int frame = startFrame; frame < frameNumber; frame++) {
                FrameInfo frameInfo = data.frameInfos[frame];
                int disposalMode = frameInfo.disposalMode;

                if (disposalMode != 3) {
                    data.drawFrame(frame, canvas);
                    if (disposalMode == 2) {
                        canvas.drawRect(
                                frameInfo.xOffset,
                                frameInfo.yOffset,
                                frameInfo.xOffset + frameInfo.width,
                                frameInfo.yOffset + frameInfo.height,
                                paint);
                    }
                }
            }
            // The target frame is drawn last, and its own disposal is not applied.
            data.drawFrame(frameNumber, canvas);
        }
    }

    /**
     * Counts, last visibility and flags each get one slot per frame; mRunning starts false.
     */
    public AnimationFrameHelper(int frameCount) {
        mState = new long[frameCount];
        mHolder = new boolean[frameCount];
        mStore = new int[frameCount];
    }

    /**
     * Only stores references: the request, an empty AtomicReference, the sorted flag, and an
     * unmarked reference to a StateRecord built with 8192 when sorted and 1024 otherwise.
     */
    public AnimationFrameHelper(ImageRequest request, boolean sorted) {
        mStore = request;
        mHolder = new AtomicReference<>(null);
        mRunning = sorted;
        final StateRecord holder = new StateRecord(sorted ? 8192 : 1024);
        mState = new AtomicMarkableReference<>(holder, false);
    }

    public AnimationFrameHelper() {
        // A dedicated lock object that execute and runNext synchronize on while touching the queue
        // and mRunning.
        mState = new Object();
        mStore = new ArrayDeque<ExecutorTask>();
        mHolder = new AtomicReference<>();
    }

    /**
     * Register continuation (task) for running on sequence.
     * @param task - task waiting for exclusive running.
     */
    public void execute(Runnable task, Executor executor) {
        synchronized (mState) {
            // A task that arrives while another runs is queued in arrival order; otherwise this
            // call claims the running state.
            if (mRunning) {
                ((ArrayDeque<ExecutorTask>) mStore).add(new ExecutorTask(task, executor));
                return;
            } else {
                mRunning = true;
            }
        }
        // The task is started outside the lock, so the executor's work does not happen while the
        // lock is held.
        runOnExecutor(task, executor);
    }

    /**
     * Run next stored task or stop running (processor is not running anymore)
     * if task queue is empty.
     */
    public void runNext() {
        ExecutorTask jobExecutor;
        synchronized (mState) {
            ArrayDeque<ExecutorTask> jobQueue = (ArrayDeque<ExecutorTask>) mStore;
            // An empty queue ends the run, and clearing mRunning lets the next execute start its
            // task at once.
            if (jobQueue.isEmpty()) {
                mRunning = false;
                return;
            }

            // Takes the oldest task, keeping first-in, first-out order.
            jobExecutor = jobQueue.remove();
        }
        // The queue moves forward only through runNext; later tasks stay queued until it is
        // called.
        runOnExecutor(jobExecutor.runnable, jobExecutor.executor);
    }

    /**
     * Run task on the executor; if the executor rejects it, move on to the next queued task.
     * @param task - task to run.
     */
    public void runOnExecutor(Runnable task, Executor executor) {
        // The task is wrapped together with this helper before it goes to the executor.
        Runnable runnable = new RunnableWrapper(14, this, task);
        try {
            executor.execute(runnable);
        } catch (final RejectedExecutionException e) {
            // A rejected task is dropped and the next queued one is tried; with an empty queue
            // this clears mRunning.
            runNext();
        }
    }
}
