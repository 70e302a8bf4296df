package tonapi;

/**
 * Receives the outcome of one tonapi.io request, always on the main thread: the parsed result, or
 * the failure. A response that is empty or cannot be parsed counts as a failure unless the
 * receiver handles it itself.
 */
public interface TonApiCallbacks {
    void onSuccess(Object result);

    void onError(Throwable error);

    default void onUnparsedResponse(String response) {
        onError(new IllegalStateException("Unparsed tonapi response: " + response));
    }

    default void onEmptyResponse() {
        onError(new IllegalStateException("Empty tonapi response"));
    }
}
