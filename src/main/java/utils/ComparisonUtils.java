package utils;

import kotlin.comparisons.ComparisonsKt;

/** Null-safe comparison of two comparable values; null sorts first. */
public final class ComparisonUtils {

    private ComparisonUtils() {
    }

    public static <T extends Comparable<?>> int compare(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
