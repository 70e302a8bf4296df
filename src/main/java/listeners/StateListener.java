package listeners;

import java.nio.ByteBuffer;

/** One plane of an image: its pixel buffer and layout. */
public interface StateListener {
    ByteBuffer getBuffer();

    int getRowStride();

    int getPixelStride();
}
