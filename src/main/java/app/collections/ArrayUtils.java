package app.collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Java entry points to Kotlin's array operations. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }
}
