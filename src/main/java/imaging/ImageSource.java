package imaging;

import com.facebook.fresco.animation.bitmap.BitmapFrameCache;

/** An animated image being drawn, with the cache of the frames already rendered from it. */
public final class ImageSource {
    public final BitmapFrameCache frameCache;

    public ImageSource(BitmapFrameCache frameCache) {
        this.frameCache = frameCache;
    }
}
