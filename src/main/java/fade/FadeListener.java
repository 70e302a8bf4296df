package fade;

/**
 * Told when the image shown by a view is released, so a fade can start over.
 */
public interface FadeListener {
    void onRelease();
}
