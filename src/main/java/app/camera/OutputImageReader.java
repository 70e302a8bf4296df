package app.camera;

import androidx.camera.core.impl.ImageReaderProxy;

/** An image reader of a camera output; listeners are told when it has an image. */
public interface OutputImageReader extends ImageReaderProxy {
}
