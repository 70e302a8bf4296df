package app.camera;

/**
 * Receives each ContentLayout through deliver. With a single method, a lambda fits.
 */
public interface ImageProxyListener {
    void deliver(ContentLayout content);
}
