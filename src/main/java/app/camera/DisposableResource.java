package app.camera;

/** A camera resource released by dispose(). */
public interface DisposableResource {
    void dispose();
}
