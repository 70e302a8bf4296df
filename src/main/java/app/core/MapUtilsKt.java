package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/** Small collection builders: one-element lists and one-entry maps. */
public final class MapUtilsKt {

    private MapUtilsKt() {
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> listOfOne(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> singleItemList(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> wrap(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> toList(T item) {
        return Collections.singletonList(item);
    }

    /** The regions a highlight overlay covers: here the one view. */
    public static <T> List<T> highlightRegions(T view) {
        return Collections.singletonList(view);
    }

    /** The views to fade in: here the one view. */
    public static <T> List<T> toViewList(T view) {
        return Collections.singletonList(view);
    }

    /** The positional arguments of a format string: here a single value. */
    public static List<String> argsOf(String value) {
        return Collections.singletonList(value);
    }

    /** The text with surrounding whitespace removed, so it fills a placeholder cleanly. */
    public static String normalize(String text) {
        return text.trim();
    }

    /**
     * A one-entry map from a pair: a kotlin Pair gives first to second, a Map.Entry its key to its
     * value.
     */
    public static Map<Object, Object> mapOf(Object entry) {
        if (entry instanceof Pair) {
            Pair<?, ?> pair = (Pair<?, ?>) entry;
            return Collections.singletonMap(pair.getFirst(), pair.getSecond());
        }
        Map.Entry<?, ?> mapEntry = (Map.Entry<?, ?>) entry;
        return Collections.singletonMap(mapEntry.getKey(), mapEntry.getValue());
    }
}
