package app.core;

import com.google.common.collect.Multimap;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap seen as a map from each key to the collection of its values. Reads go to the
 * multimap's own map view, so changes made here change the multimap.
 */
public final class ActionListener extends AbstractMap {
    public final Multimap<Object, Object> owner;
    public final Map<Object, Collection<Object>> backingMap;

    public ActionListener(Multimap<Object, Object> owner) {
        this.owner = owner;
        this.backingMap = owner.asMap();
    }

    @Override
    public Set entrySet() {
        return backingMap.entrySet();
    }

    @Override
    public Object get(Object key) {
        return backingMap.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return backingMap.containsKey(key);
    }

    /** Removes every value of {@code key}; returns them, or null when the key had none. */
    @Override
    public Object remove(Object key) {
        return backingMap.remove(key);
    }

    @Override
    public void clear() {
        owner.clear();
    }
}
