package collections;

/**
 * A small map kept as a doubly linked list of entries in insertion order; callers link new entries
 * at the tail themselves (see TaskDispatcher kind 24).
 */
public final class LinkedEntryMap {
    public MapEntry head;
    public MapEntry tail;
    public int size;

    /** The entry whose key is the given object (compared by equals), or null. */
    public MapEntry getEntry(Object key) {
        for (MapEntry entry = this.head; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
