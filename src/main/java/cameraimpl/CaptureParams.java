/*
 * Unchangeable snapshot of a CaptureOptionsBuilder. from copies its value and priority maps into
 * new unmodifiable maps, so later changes to the builder leave this unchanged.
 */
package cameraimpl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A fixed snapshot of capture request options. */
public final class CaptureParams {
    public final Map<Object, Object> values;
    public final Map<Object, RequestPriority> priorities;

    private CaptureParams(Map<Object, Object> values, Map<Object, RequestPriority> priorities) {
        this.values = values;
        this.priorities = priorities;
    }

    public static CaptureParams from(CaptureOptionsBuilder builder) {
        // A key with no priority in the builder has none here either.
        return new CaptureParams(Collections.unmodifiableMap(new LinkedHashMap<>(builder.values)),
                Collections.unmodifiableMap(new LinkedHashMap<>(builder.priorities)));
    }
}
