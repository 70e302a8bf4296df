package app.requests;

/** Options of a request. */
public interface RequestOptions {
}
