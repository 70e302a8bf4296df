package app.requests;

/** Configuration of a request. */
public interface RequestConfig {
}
