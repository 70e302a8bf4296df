package sorting;

/**
 * An entry that SortedEntryList keeps ordered by its key's order; entries of equal order keep their
 * insertion order.
 */
public class SortableEntry {

    /** The ordering key of an entry. */
    public static class Key {
        public final int order;

        public Key(int order) {
            this.order = order;
        }
    }

    public final Key key;

    public SortableEntry(Key key) {
        this.key = key;
    }
}
