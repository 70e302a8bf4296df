package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the slots of an {@link IndexedMap} in order, giving for each the key (kind 0), the entry
 * (kind 1) or the value (kind 2). remove() revisits the slot, since the map moves its last entry
 * into the removed one.
 */
public final class CollectionFragment implements Iterator<Object> {
    public final IndexedMap map;
    public final int kind;
    private int next;
    private int current = -1;
    private int expectedModCount;

    public CollectionFragment(IndexedMap map, int kind) {
        this.map = map;
        this.kind = kind;
        this.expectedModCount = map.modCount();
    }

    @Override
    public boolean hasNext() {
        return next < map.size();
    }

    @Override
    public Object next() {
        if (expectedModCount != map.modCount()) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        current = next++;
        switch (kind) {
            case 0:
                return map.keyArray()[current];
            case 1:
                return new IndexedMapEntry(map, current);
            default:
                return map.valueArray()[current];
        }
    }

    @Override
    public void remove() {
        if (current == -1) {
            throw new IllegalStateException();
        }
        if (expectedModCount != map.modCount()) {
            throw new ConcurrentModificationException();
        }
        map.removeAt(current);
        next = current;
        current = -1;
        expectedModCount = map.modCount();
    }
}
