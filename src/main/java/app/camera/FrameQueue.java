package app.camera;

import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

/**
 * Keeps only the newest camera frame while the analyzer is busy; the pending task (TaskRunner kind
 * 1) hands it on. Guarded by lock.
 */
public final class FrameQueue {
    public final Object lock = new Object();
    public final Consumer<ImageProxy> analyzer;
    public Runnable pendingTask;
    public ImageProxy pendingFrame;

    public FrameQueue(Consumer<ImageProxy> analyzer) {
        this.analyzer = analyzer;
    }

    /** Hands one frame to the analyzer. */
    public void dispatch(ImageProxy frame) {
        this.analyzer.accept(frame);
    }
}
