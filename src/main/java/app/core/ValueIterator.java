package app.core;

import java.util.Iterator;
import java.util.Map;

/** The values of an iterator over map entries; remove() removes the current entry. */
public final class ValueIterator implements Iterator<Object> {
    public final Iterator<Map.Entry<?, ?>> entries;

    public ValueIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next().getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
