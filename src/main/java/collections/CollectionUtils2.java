package collections;

import kotlin.collections.CollectionsKt;

/**
 * Java entry points to Kotlin's capacity helper for building lists from an Iterable.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /**
     * The size of a Collection, otherwise defaultSize (for other Iterables).
     */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
