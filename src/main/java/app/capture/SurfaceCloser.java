package app.capture;

import androidx.camera.core.SafeCloseImageReaderProxy;

/**
 * Runs once a surface has terminated: kind 0 closes the primary reader, kind 2 the secondary one;
 * kind 1 (the postview surface) has no reader to close.
 */
public final class SurfaceCloser implements Runnable {
    public final SafeCloseImageReaderProxy reader;
    public final int kind;

    public SurfaceCloser(SafeCloseImageReaderProxy reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.safeClose();
        }
    }
}
