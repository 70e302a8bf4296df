/*
 * Holds a single TransportRoot per process, created on first use, and its uploader with it.
 */
package transport;

/** The process-wide transport runtime, with its uploader. */
public final class TransportRoot {
    private static TransportRoot instance;
    public final TransportUploader uploader = new TransportUploader();

    /**
     * Synchronized so two threads asking at the same time cannot each create one.
     */
    public static synchronized TransportRoot getInstance() {
        if (instance == null) {
            instance = new TransportRoot();
        }
        return instance;
    }
}
