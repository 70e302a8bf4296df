package app.keys;

/** Key of a scope in a parent chain; compared with equals. */
public interface ScopeKey {
}
