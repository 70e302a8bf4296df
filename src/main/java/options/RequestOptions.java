package options;

/** Options of an image request; the defaults unless changed. */
public final class RequestOptions {
}
