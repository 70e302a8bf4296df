/*
 * Range builders and clamps; until(2, 5) holds 2, 3 and 4, and an end at or below the start gives
 * an empty range.
 */
package app.core;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Integer ranges and clamping, after kotlin.ranges. */
public final class RangeUtils {

    private RangeUtils() {
    }

    /** start until end: the range from start to end - 1. */
    public static IntRange until(int start, int end) {
        return RangesKt.until(start, end);
    }

    public static IntRange range(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }

    /**
     * Throws IllegalArgumentException when min exceeds max, where clamp instead returns min.
     */
    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
