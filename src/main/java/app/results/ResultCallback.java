package app.results;

/**
 * Receives the one value an asynchronous load produced.
 */
public interface ResultCallback {
    void onResult(Object value);
}
