package app.images;

/**
 * Bitmap made by the platform for a WidgetRenderer, of the size it was asked for.
 */
public interface PlatformBitmap {
}
