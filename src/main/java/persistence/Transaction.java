package persistence;

/**
 * A unit of work run against the event store's database inside one database transaction: it gets
 * the open database and returns its result.
 */
public interface Transaction {
    Object apply(Object database);
}
