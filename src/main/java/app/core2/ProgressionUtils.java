/*
 * Computes the last value that a progression from first, moving by step, reaches without passing
 * last; a zero step throws IllegalArgumentException.
 */
package app.core2;

public abstract class ProgressionUtils {
    public static final int lastInProgression(int first, int last, int step) {
        if (step <= 0) {
            if (step >= 0) throw new IllegalArgumentException("Step is zero.");
            // A negative step with first <= last returns last unchanged, in the same way as a
            // positive step with first >= last.
            if (first <= last) return last;
            int abs = -step;
            int mod1 = first % abs;
            if (mod1 < 0) mod1 += abs;
            int mod2 = last % abs;
            if (mod2 < 0) mod2 += abs;
            int diff = mod1 - mod2;
            int mod = diff % abs;
            if (mod < 0) mod += abs;
            return last + mod;
        }
        // For a positive step, last is reduced by (last - first) mod step, using non-negative
        // remainders; with first 1, last 10 and step 4 this gives 10 - (2 - 1) = 9.
        if (first >= last) return last;
        int mod1 = last % step;
        if (mod1 < 0) mod1 += step;
        int mod2 = first % step;
        if (mod2 < 0) mod2 += step;
        int diff = mod1 - mod2;
        int mod = diff % step;
        if (mod < 0) mod += step;
        return last - mod;
    }
}
