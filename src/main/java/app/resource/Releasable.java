package app.resource;

/** A resource released by release(). */
public interface Releasable {
    void release();
}
