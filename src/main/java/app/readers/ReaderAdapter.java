/*
 * Wraps an ImageReaderProxy and passes each interface call straight to it. The one change is the
 * image-available listener, which is registered again so that its callbacks report this wrapper
 * instead of the inner reader.
 */
package app.readers;

import android.view.Surface;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;

import java.util.concurrent.Executor;

/** Forwards every call to the wrapped reader. */
public final class ReaderAdapter implements ImageReaderProxy {
    public final int kind;
    public final ImageReaderProxy reader;

    public ReaderAdapter(int kind, ImageReaderProxy reader) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public ImageProxy acquireLatestImage() {
        return reader.acquireLatestImage();
    }

    @Override
    public ImageProxy acquireNextImage() {
        return reader.acquireNextImage();
    }

    @Override
    public void close() {
        reader.close();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public int getImageFormat() {
        return reader.getImageFormat();
    }

    @Override
    public int getMaxImages() {
        return reader.getMaxImages();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        // The lambda swaps the source: listeners receive this adapter, so images they acquire
        // through that argument still go through the wrapper. The executor is passed on as given.
        reader.setOnImageAvailableListener(imageReader -> listener.onImageAvailable(this), executor);
    }

    @Override
    public void clearOnImageAvailableListener() {
        // Clearing goes straight to the inner reader, which drops the wrapping lambda registered
        // above.
        reader.clearOnImageAvailableListener();
    }
}
