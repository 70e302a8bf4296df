/*
 * Mutable capture request options in insertion order, with a separate map of priorities;
 * CaptureParams.from makes a snapshot of both.
 */
package cameraimpl;

import java.util.LinkedHashMap;

/** Collects capture request options (key to value), each with its priority. */
public final class CaptureOptionsBuilder {
    public final LinkedHashMap<Object, Object> values = new LinkedHashMap<>();
    public final LinkedHashMap<Object, RequestPriority> priorities = new LinkedHashMap<>();

    public static CaptureOptionsBuilder create() {
        return new CaptureOptionsBuilder();
    }

    public void insertOption(Object key, Object value) {
        values.put(key, value);
        // Clears any earlier priority, so an option set again without a priority keeps no leftover
        // HIGH_PRIORITY_REQUIRED.
        priorities.remove(key);
    }

    public void insertOptionWithPriority(Object key, RequestPriority priority, Object value) {
        values.put(key, value);
        priorities.put(key, priority);
    }
}
