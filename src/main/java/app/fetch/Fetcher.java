package app.fetch;

/** Fetches the data of a request. */
public interface Fetcher {
}
