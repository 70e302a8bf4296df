/*
 * Presents the values of one of two map types as a collection, with behavior chosen by the mode
 * that each constructor fixes. Mode 0 forwards clear and size to the IndexedMap and iterates its
 * delegate's values when a delegate exists. Mode 1 forwards clear, contains, isEmpty and size to
 * the ActionListener. For removals in mode 1, it first tries the inherited iterator-based version
 * and, if that throws UnsupportedOperationException, edits the map by key instead.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CollectionViewModel extends AbstractCollection<Object> {

    // 0: values of an IndexedMap, 1: values of an ActionListener
    public final int mode;
    /**
     * Typed as AbstractMap so one field can hold either source; every method casts it according to
     * mode.
     */
    public final AbstractMap source;

    /**
     * Wraps an ActionListener; size then counts its backingMap rather than asking the listener.
     */
    public CollectionViewModel(ActionListener actionListener) {
        this.mode = 1;
        this.source = actionListener;
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0:
                ((IndexedMap) this.source).clear();
                break;
            default:
                ((ActionListener) this.source).clear();
                break;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.mode) {
            case 1:
                return ((ActionListener) this.source).containsValue(obj);
            // Mode 0 falls back to AbstractCollection, which scans the values through iterator().
            default:
                return super.contains(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.mode) {
            case 1:
                return ((ActionListener) this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                IndexedMap indexedMap = (IndexedMap) this.source;
                Map<Object, Object> delegate = indexedMap.delegate();
                // Without a delegate, a CollectionFragment built on the map supplies the values
                // instead.
                return delegate != null ? delegate.values().iterator() : new CollectionFragment(indexedMap, 2);
            default:
                // Walks the listener's entries, with ValueIterator yielding each entry's value.
                return new ValueIterator(((ActionListener) this.source).entrySet().iterator());
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.mode) {
            case 1:
                ActionListener actionListener = (ActionListener) this.source;
                try {
                    // The inherited remove locates the value by iteration and deletes through the
                    // iterator, which may be unsupported.
                    return super.remove(obj);
                } catch (UnsupportedOperationException e) {
                    // Removes only the first entry whose value matches, e.g. a=1, b=1 with
                    // remove(1) drops one key. It returns at once, so the entry set is never
                    // iterated after the map changes.
                    for (Map.Entry entry : (Set<Map.Entry>) actionListener.entrySet()) {
                        if (ObjectEquality.equalsNullSafe(obj, entry.getValue())) {
                            actionListener.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 1:
                ActionListener actionListener = (ActionListener) this.source;
                try {
                    if (collection != null) {
                        return super.removeAll(collection);
                    }
                    // Throwing null raises NullPointerException, which the handler below does not
                    // catch, so a null collection fails before any change.
                    throw null;
                } catch (UnsupportedOperationException e) {
                    // Keys are gathered first and removed in one call afterwards, so no entry is
                    // deleted while the entry set is being iterated.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) actionListener.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    // Removal goes through the owner's key set, and the result is true when that
                    // set changed.
                    return actionListener.owner.keys().removeAll(hashSet);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 1:
                ActionListener actionListener = (ActionListener) this.source;
                try {
                    if (collection != null) {
                        return super.retainAll(collection);
                    }
                    throw null;
                } catch (UnsupportedOperationException e) {
                    // Gathers the keys whose values are in the collection. For example, a=1, b=2
                    // with {1} gathers {a}, and retaining only a drops b.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) actionListener.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return actionListener.owner.keys().retainAll(hashSet);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return ((IndexedMap) this.source).size();
            default:
                // Mode 1 counts the listener's backingMap entries.
                return ((ActionListener) this.source).backingMap.size();
        }
    }

    /**
     * Wraps an IndexedMap; mode 0 paths then depend on whether its delegate() returns a map or
     * null.
     */
    public CollectionViewModel(IndexedMap indexedMap) {
        this.mode = 0;
        this.source = indexedMap;
    }
}
