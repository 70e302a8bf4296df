package app.values;

/** Collects the elements of an array argument. */
public interface DisplayEntriesBuilder {
}
