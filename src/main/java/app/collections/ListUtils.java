package app.collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Collection helpers for Java callers, after Kotlin's collection functions. */
public final class ListUtils {

    private ListUtils() {
    }

    /** A fixed-size list view of the array: set writes through, so reversing it reverses the array. */
    public static List<Integer> asList(final int[] array) {
        return new IntArrayList(array);
    }

    public static int lastIndex(long[] array) {
        return array.length - 1;
    }

    /** The largest value; the array must not be empty. */
    public static long maxValue(long[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException();
        }
        long max = array[0];
        for (long value : array) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /** Removes every element the predicate accepts; true when anything was removed. */
    public static <T> boolean removeIf(Collection<T> collection, Function1<? super T, Boolean> predicate) {
        boolean removed = false;
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (predicate.invoke(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static <T> Set<T> setOf(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    /** The only element of the list; an empty list or one with more elements throws. */
    public static <T> T single(List<T> list) {
        return CollectionsKt.single(list);
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    public static <T> List<T> wrap(T element) {
        return Collections.singletonList(element);
    }

    /** The list in its smallest form: an empty or one-element list, or the list trimmed to size. */
    public static <T> List<T> compact(ArrayList<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                list.trimToSize();
                return list;
        }
    }

    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, Function1<? super T, ? extends CharSequence> transform) {
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    public static <T> String joinToString(T[] items, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, Function1<? super T, ? extends CharSequence> transform) {
        return ArraysKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    private static final class IntArrayList extends AbstractList<Integer> implements RandomAccess {
        private final int[] array;

        IntArrayList(int[] array) {
            this.array = array;
        }

        @Override
        public Integer get(int index) {
            return array[index];
        }

        @Override
        public Integer set(int index, Integer element) {
            int old = array[index];
            array[index] = element;
            return old;
        }

        @Override
        public int size() {
            return array.length;
        }
    }
}
