package app.camera;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;

import app.db.CaptureHolder;

/**
 * Takes the latest image from a capture reader when one is available and hands it to the capture
 * node (kind 10; the only kind in use).
 */
public final class ImageAvailableListener implements ImageReaderProxy.OnImageAvailableListener {
    public final int kind;
    public final CaptureHolder holder;

    public ImageAvailableListener(int kind, CaptureHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        ImageProxy image = reader.acquireLatestImage();
        if (image != null) {
            this.holder.onImage(image);
        }
    }
}
