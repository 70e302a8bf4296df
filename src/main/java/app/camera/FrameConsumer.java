package app.camera;

import androidx.camera.core.ImageProxy;

/** Receives each analysed camera frame. */
public interface FrameConsumer {
    void accept(ImageProxy frame);
}
