package transaction;

/**
 * State of a link that is being resolved: still {@link Idle}, {@link Loading}, resolved to nothing
 * ({@link Empty}), or resolved to a {@link UriLink} to open.
 */
public abstract class GuardedType {
    GuardedType() {
    }
}
