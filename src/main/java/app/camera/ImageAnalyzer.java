/*
 * Acts as a Resolver: when CallbackToFutureAdapter attaches a completer, it schedules an
 * AnalyzeImageTask on the given executor with the stored frame data. The future then finishes when
 * that task delivers the frame or reports a detach.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.concurrent.Executor;

import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ImageAnalyzer implements CallbackToFutureAdapter.Resolver {
    public final CenteredBounds analyzer;
    public final Executor executor;
    public final FrameConsumer callback;
    public final ImageProxy frame;
    public final ImageProxy altFrame;
    public final Matrix matrix;
    public final Rect cropRect;

    public ImageAnalyzer(CenteredBounds centeredBounds, Executor executor, ImageProxy imageProxy, Matrix matrix, ImageProxy altImageProxy, Rect rect, FrameConsumer consumer) {
        this.analyzer = centeredBounds;
        this.executor = executor;
        this.frame = imageProxy;
        this.matrix = matrix;
        this.altFrame = altImageProxy;
        this.cropRect = rect;
        this.callback = consumer;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only posts the task and returns at once; the returned string serves as the future's
        // debug tag.
        this.executor.execute(new AnalyzeImageTask(this.analyzer, this.frame, this.matrix, this.altFrame, this.cropRect, this.callback, completer));
        return "analyzeImage";
    }
}
