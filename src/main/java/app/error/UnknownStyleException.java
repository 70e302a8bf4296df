package app.error;

/**
 * Thrown when a widget style has no label or preview of its own.
 */
public final class UnknownStyleException extends RuntimeException {
    public UnknownStyleException() {
        super("Unknown widget style");
    }
}
