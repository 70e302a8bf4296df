package activity;

/** A store whose in-memory data is dropped when the wallet is reset (all accounts removed). */
public interface Resettable {
    void reset();

    /** Drops only the cached values; by default the same as {@link #reset()}. */
    default void clearCache() {
        reset();
    }
}
