package app.exceptions;

/** Thrown for a shape source of a kind that is neither a reference nor plain values. */
public final class UnsupportedSourceException extends RuntimeException {
}
