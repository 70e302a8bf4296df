package handlers;

/** Told of the result of a profile install, and of diagnostics on the way. */
public interface ResultHandler {
    void onResultReceived(int code, Object data);

    void onProfileCompressed();
}
