/*
 * Builds the result for one camera frame, hands it to a consumer, and reports the outcome through
 * a future completer. The image info is read from frame, while altFrame is wrapped in a
 * SettableImageProxy that carries that info, the target rotation and the matrix. A crop clipped to
 * the wrapped image is set when one is given. If the CenteredBounds is not attached, nothing is
 * wrapped or delivered and the future fails instead.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.Rect;

import app.error.CameraException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AnalyzeImageTask implements Runnable {
    public final CenteredBounds analyzer;
    public final FrameConsumer listener;
    public final CallbackToFutureAdapter.Completer completer;
    public final ImageProxy frame;
    public final ImageProxy altFrame;
    public final Matrix matrix;
    public final Rect cropRect;

    public AnalyzeImageTask(CenteredBounds centeredBounds, ImageProxy imageProxy, Matrix matrix, ImageProxy altImageProxy, Rect rect, FrameConsumer consumer, CallbackToFutureAdapter.Completer completer) {
        this.analyzer = centeredBounds;
        this.frame = imageProxy;
        this.matrix = matrix;
        this.altFrame = altImageProxy;
        this.cropRect = rect;
        this.listener = consumer;
        this.completer = completer;
    }

    @Override
    public final void run() {
        CenteredBounds centeredBounds = this.analyzer;
        ImageProxy imageProxy = this.frame;
        Matrix matrix = this.matrix;
        ImageProxy altImageProxy = this.altFrame;
        Rect rect = this.cropRect;
        FrameConsumer consumer = this.listener;
        CallbackToFutureAdapter.Completer completer = this.completer;
        if (centeredBounds.attached) {
            TagBundle tags = imageProxy.getImageInfo().getTagBundle();
            long timestamp = imageProxy.getImageInfo().getTimestamp();
            // When ignoreRotation is set, the rotation recorded in the image info is forced to 0.
            int targetRotation = centeredBounds.ignoreRotation ? 0 : centeredBounds.rotation;
            int rotation = imageProxy.getImageInfo().getRotationDegrees();
            SettableImageProxy wrappedImageProxy = new SettableImageProxy(altImageProxy, null, ImmutableImageInfo.create(tags, timestamp, targetRotation, matrix, rotation));
            if (!rect.isEmpty()) {
                Rect clippedRect = new Rect(rect);
                // Clips the copy to the image bounds, e.g. (-10,20,700,500) on a 640x480 image
                // becomes (0,20,640,480); with no overlap, intersect returns false and leaves the
                // copy unchanged, so it is emptied explicitly.
                if (!clippedRect.intersect(0, 0, wrappedImageProxy.getWidth(), wrappedImageProxy.getHeight())) {
                    clippedRect.setEmpty();
                }
                // stores the clipped rect as the image's crop rect while holding the image's lock
                synchronized (wrappedImageProxy) {
                    wrappedImageProxy.setCropRect(clippedRect);
                }
            }
            // The consumer runs before the future completes, so completion means the frame was
            // handed off; if accept throws, the completer is never set.
            consumer.accept(wrappedImageProxy);
            completer.set(null);
            return;
        }
        completer.setException(new CameraException(19, "ImageAnalysis is detached"));
    }
}
