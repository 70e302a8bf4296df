/*
 * Walks an array from index 0 upward. index always holds the position that next will return.
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over the elements of an array, first to last. */
public final class ArrayIterator<T> implements Iterator<T> {
    private final T[] array;
    private int index;

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public T next() {
        // Past the end, this throws NoSuchElementException with the index as its message.
        if (index >= array.length) {
            throw new NoSuchElementException(String.valueOf(index));
        }
        return array[index++];
    }
}
