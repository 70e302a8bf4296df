package app.context;

/** Holds the context of a session. */
public interface ContextHolder {
}
