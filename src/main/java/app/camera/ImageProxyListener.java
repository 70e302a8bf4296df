package app.camera;

/**
 * Receives each SurfaceCallbacks request through deliver. With a single method, a lambda fits.
 */
public interface ImageProxyListener {
    void deliver(SurfaceCallbacks content);
}
