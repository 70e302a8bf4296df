package app.data;

/** Repository the session reads its data from. */
public interface DataRepository {
}
