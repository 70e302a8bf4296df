/*
 * Represents a single IndexedMap entry by its key and a cached array index. When the map has a
 * delegate, reads and writes go straight to it. Otherwise refreshIndex re-validates the cached
 * index against the key array before the value array is touched, because the map can shift or drop
 * the key after the entry is created.
 */
package app.core;

import java.util.Map;

public final class IndexedMapEntry extends NftItemFragment {
    public int index;
    public final Object key;
    public final IndexedMap map;

    public IndexedMapEntry(IndexedMap map, int index) {
        super(0);
        this.map = map;
        // The key is captured once, so the constructor's index must lie within the key array's
        // bounds.
        this.key = map.keyArray()[index];
        this.index = index;
    }

    // Re-resolves the cached index when it no longer points at this entry's key.
    public final void refreshIndex() {
        // The cached index is kept only if it is not -1, lies below size, and still holds the same
        // key; otherwise indexOf searches again.
        if (this.index != -1 && this.index < this.map.size() && ObjectEquality.equalsNullSafe(this.key, this.map.keyArray()[this.index])) {
            return;
        }
        this.index = this.map.indexOf(this.key);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Map<Object, Object> delegate = this.map.delegate();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        refreshIndex();
        int current = this.index;
        // An index of -1 means the key is no longer in the map, so the entry reads as null.
        if (current == -1) {
            return null;
        }
        return this.map.valueArray()[current];
    }

    @Override
    public final Object setValue(Object obj) {
        Map<Object, Object> delegate = this.map.delegate();
        if (delegate != null) {
            return delegate.put(this.key, obj);
        }
        refreshIndex();
        int current = this.index;
        // If the key has vanished, put adds it back and null is returned as the previous value.
        if (current == -1) {
            this.map.put(this.key, obj);
            return null;
        }
        Object previous = this.map.valueArray()[current];
        this.map.valueArray()[this.index] = obj;
        return previous;
    }
}
