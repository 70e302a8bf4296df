package app.handlers;

/** Told when a job completes. */
public interface CompletionHandler {
    void onCompleted(Throwable cause);
}
