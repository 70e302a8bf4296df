package app.bitmaps;

/** Creates the bitmaps that animation frames are rendered into. */
public interface BitmapSource {
}
