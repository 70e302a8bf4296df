/*
 * Each method forwards to CollectionsKt, except toMutableCopy, which builds its ArrayList
 * directly.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Java entry points to Kotlin's list builders (kotlin.collections' CollectionsKt).
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * asList and listOf(T[]) make the same call, so they give the same result.
     */
    public static <T> List<T> asList(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> ArrayList<T> mutableListOf(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /**
     * The result is a new ArrayList, so adding to it or removing from it leaves elements
     * unchanged.
     */
    public static <T> ArrayList<T> toMutableCopy(Collection<? extends T> elements) {
        return new ArrayList<>(elements);
    }

    public static <T> T firstOrNull(Iterable<? extends T> elements) {
        return CollectionsKt.firstOrNull(elements);
    }

    /**
     * Kotlin's single throws when the list is empty and also when it holds more than one element.
     */
    public static <T> T single(List<? extends T> list) {
        return CollectionsKt.single(list);
    }

    /**
     * This is size minus one, so an empty list gives -1.
     */
    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    /**
     * Both overflow helpers always throw and never return.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }
}
