package app.backends;

/** Finds the transport backend for a backend name. */
public interface BackendLookup {
}
