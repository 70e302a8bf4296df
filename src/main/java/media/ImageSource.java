package media;

import android.graphics.Bitmap;

/**
 * Draws single frames of an animated image into bitmaps.
 */
public interface ImageSource {
    /**
     * Draws frame frameNumber into target; false when it could not be drawn.
     */
    boolean renderFrame(int frameNumber, Bitmap target);
}
