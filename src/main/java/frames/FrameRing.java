package frames;

/**
 * A ring of frame indices of the given size: wrap maps any index, negative ones too, onto 0 ..
 * size - 1, so stepping back from frame 0 lands on the last frame. kind tells the rings apart
 * (5 counts the frames of the cache).
 */
public final class FrameRing {
    public final int size;
    public final int kind;

    public FrameRing(int size, int kind) {
        this.size = size;
        this.kind = kind;
    }

    public final int wrap(int index) {
        if (this.size <= 0) {
            return 0;
        }
        int wrapped = index % this.size;
        return wrapped < 0 ? wrapped + this.size : wrapped;
    }
}
