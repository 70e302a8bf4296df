package bitmaps;

import android.graphics.Bitmap;

/** Takes a bitmap that is only valid during the call. */
public interface BitmapSink {
    void consume(Bitmap bitmap);
}
