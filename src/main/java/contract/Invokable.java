package contract;

/**
 * A check that has already failed: every call throws the failure built for the class it was
 * asked about.
 */
public interface Invokable {
    void fail(Object javaClass, Object scope);
}
