package app.backends;

/** Registry of transport backends. */
public interface BackendRegistry {
}
