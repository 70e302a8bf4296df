package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that keeps a few entries compactly: keys and values sit side by side in two arrays, found
 * by index. Removing an entry moves the last one into its slot, so an index can go stale (see
 * {@link IndexedMapEntry#refreshIndex()}). Past {@link #MAX_COMPACT} entries the map moves them
 * into a hashed delegate map, which then answers every call.
 */
public final class IndexedMap extends AbstractMap<Object, Object> {
    /** The most entries the arrays hold before the map switches to its delegate. */
    public static final int MAX_COMPACT = 16;

    private Object[] keys = new Object[4];
    private Object[] values = new Object[4];
    private int size;
    private Map<Object, Object> delegate;
    private int modCount;

    /** Counts the changes to the arrays, so that iterators notice changes made around them. */
    int modCount() {
        return modCount;
    }

    public Object[] keyArray() {
        return keys;
    }

    public Object[] valueArray() {
        return values;
    }

    /** The map holding the entries once they outgrew the arrays, or null while they are compact. */
    public Map<Object, Object> delegate() {
        return delegate;
    }

    /** The slot of {@code key} in the arrays, or -1 when absent (always -1 once delegated). */
    public int indexOf(Object key) {
        if (delegate != null) {
            return -1;
        }
        for (int i = 0; i < size; i++) {
            if (ObjectEquality.equalsNullSafe(key, keys[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size() {
        return delegate != null ? delegate.size() : size;
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int index = indexOf(key);
        if (index != -1) {
            Object previous = values[index];
            values[index] = value;
            return previous;
        }
        if (size == MAX_COMPACT) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                map.put(keys[i], values[i]);
            }
            delegate = map;
            keys = new Object[0];
            values = new Object[0];
            size = 0;
            modCount++;
            return map.put(key, value);
        }
        if (size == keys.length) {
            int capacity = Math.min(MAX_COMPACT, keys.length * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        modCount++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        if (delegate != null) {
            return delegate.remove(key);
        }
        int index = indexOf(key);
        return index == -1 ? null : removeAt(index);
    }

    /** Removes the entry at {@code index}; the last entry moves into its slot. */
    Object removeAt(int index) {
        Object previous = values[index];
        int last = size - 1;
        keys[index] = keys[last];
        values[index] = values[last];
        keys[last] = null;
        values[last] = null;
        size = last;
        modCount++;
        return previous;
    }

    @Override
    public void clear() {
        if (delegate != null) {
            delegate.clear();
            return;
        }
        for (int i = 0; i < size; i++) {
            keys[i] = null;
            values[i] = null;
        }
        size = 0;
        modCount++;
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @Override
            public int size() {
                return IndexedMap.this.size();
            }

            @Override
            public void clear() {
                IndexedMap.this.clear();
            }

            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                Map<Object, Object> map = delegate;
                return map != null ? map.entrySet().iterator() : (Iterator) new CollectionFragment(IndexedMap.this, 1);
            }
        };
    }
}
