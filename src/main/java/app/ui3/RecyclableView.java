package app.ui3;

/** A view that drops its heavy resources (bitmaps, players) when its screen is torn down. */
public interface RecyclableView {
    void recycle();
}
