package app.ui3;

/** One state of a field's floating hint: its alpha and vertical offset in pixels. */
public final class AnimValues {
    public float alpha;
    public float offset;

    public AnimValues(float alpha, float offset) {
        this.alpha = alpha;
        this.offset = offset;
    }
}
