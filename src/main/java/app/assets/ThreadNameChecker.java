package app.assets;

/**
 * Tells Firebase's background threads from its blocking threads by the current thread's name
 * (ActionTask ids 0 and 1 do the check).
 */
public final class ThreadNameChecker {
}
