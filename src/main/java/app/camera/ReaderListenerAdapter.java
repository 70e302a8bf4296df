package app.camera;

import android.media.ImageReader;

import androidx.camera.core.impl.ImageReaderProxy;

import java.util.concurrent.Executor;

/**
 * Passes the platform reader's image-available callback to a CameraX listener on the caller's
 * executor, unless the listener was cleared meanwhile.
 */
public final class ReaderListenerAdapter implements ImageReader.OnImageAvailableListener {
    public final ImageReaderImpl owner;
    public final Executor executor;
    public final ImageReaderProxy.OnImageAvailableListener listener;

    public ReaderListenerAdapter(ImageReaderImpl owner, Executor executor, ImageReaderProxy.OnImageAvailableListener listener) {
        this.owner = owner;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        synchronized (this.owner.appState) {
            if (!this.owner.active) {
                this.executor.execute(new TaskDispatcher(0, this.owner, this.listener));
            }
        }
    }
}
