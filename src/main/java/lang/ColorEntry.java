package lang;

import java.util.Map;
import java.util.Objects;

/** Two values kept together: a key (a category, a timestamp, a list of timestamps) and the value that goes with it. */
public final class ColorEntry {
    public final Object first;
    public final Object second;

    public ColorEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** Puts each entry's second under its first, in order (a later equal key wins). */
    public static void putAll(Map map, ColorEntry[] entries) {
        for (ColorEntry entry : entries) {
            map.put(entry.first, entry.second);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorEntry && Objects.equals(first, ((ColorEntry) other).first) && Objects.equals(second, ((ColorEntry) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}
