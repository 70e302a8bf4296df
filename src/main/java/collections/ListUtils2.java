/*
 * Static forwards to CollectionsKt, plus two that read or copy lists directly. The functions that
 * build a list return a new list each time and do not change their inputs.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

/**
 * Java entry points to Kotlin's list operations (kotlin.collections' CollectionsKt). Where the
 * Kotlin function has an index or count, it comes first here.
 */
public final class ListUtils2 {

    private ListUtils2() {
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T firstOrNull(Iterable<? extends T> elements) {
        return CollectionsKt.firstOrNull(elements);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /**
     * The index comes first here. An index outside 0..size-1 gives null instead of throwing.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * Unlike getOrNull, an index out of range throws.
     */
    public static <T> T at(int index, List<? extends T> list) {
        return list.get(index);
    }

    /**
     * Uses Random.Default. An empty collection throws.
     */
    public static <T> T pick(Collection<? extends T> elements) {
        return CollectionsKt.random(elements, Random.Default);
    }

    /**
     * joinToString with Kotlin's defaults for the arguments left null: ", " as separator, no
     * prefix or postfix, and each element's own string. The mask only says which were given.
     */
    public static <T> String joinToString(Iterable<? extends T> elements, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // A limit of -1 means the result is never cut short, so the "..." truncation text is never
        // used. For example, [1, 2, 3] with every argument null gives "1, 2, 3", and with prefix
        // "[" it gives "[1, 2, 3".
        return CollectionsKt.joinToString(elements, separator != null ? separator : ", ", prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }

    public static <T> String join(Iterable<? extends T> elements, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return joinToString(elements, separator, prefix, postfix, transform, mask);
    }

    /**
     * Both take overloads give the first n elements. A negative n throws, and an n larger than the
     * size gives every element.
     */
    public static <T> List<T> take(int n, Iterable<? extends T> elements) {
        return CollectionsKt.take(elements, n);
    }

    public static <T> List<T> take(Iterable<? extends T> elements, int n) {
        return CollectionsKt.take(elements, n);
    }

    /**
     * Skips the first n elements. A negative n throws.
     */
    public static <T> List<T> drop(int n, Iterable<? extends T> elements) {
        return CollectionsKt.drop(elements, n);
    }

    public static <T> List<T> plus(Collection<? extends T> elements, Iterable<? extends T> more) {
        return CollectionsKt.plus(elements, more);
    }

    public static <T> List<T> plus(Collection<? extends T> elements, T element) {
        return CollectionsKt.plus(elements, element);
    }

    /**
     * Kotlin's sortedWith is stable, so elements that compare equal keep their input order.
     */
    public static <T> List<T> sortedWith(Iterable<? extends T> elements, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(elements, comparator);
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> elements) {
        return CollectionsKt.sorted(elements);
    }

    /**
     * Keeps the first occurrence of each equal element, in input order.
     */
    public static <T> List<T> distinct(Iterable<? extends T> elements) {
        return CollectionsKt.distinct(elements);
    }

    public static <T> List<T> toList(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }

    /**
     * Like toList and copyToList, this returns a list of the elements themselves, not index
     * numbers.
     */
    public static <T> List<T> indices(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }

    public static <T> List<T> copyToList(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }

    public static <T> ArrayList<T> toMutableList(Collection<? extends T> elements) {
        return new ArrayList<>(elements);
    }

    public static int[] toIntArray(Collection<Integer> elements) {
        return CollectionsKt.toIntArray(elements);
    }

    /**
     * Pairs elements by position and stops at the shorter input: [a, b, c] with [1, 2] gives [(a,
     * 1), (b, 2)].
     */
    public static <T, R> List<kotlin.Pair<T, R>> zip(Iterable<? extends T> elements, Iterable<? extends R> other) {
        return CollectionsKt.zip(elements, other);
    }
}
