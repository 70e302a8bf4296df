/*
 * Builds a PendingResult around a value that is already at hand.
 */
package futures;

import concurrent.PendingResult;

/** Futures helpers. */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static PendingResult immediate(Object value) {
        return new PendingResult(value);
    }
}
