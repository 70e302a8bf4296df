/*
 * Fixed snapshot of an OptionBundle. from copies the options into a new unmodifiable map, so later
 * inserts into the bundle do not show here.
 */
package cameraconfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A fixed copy of configuration options. */
public final class ReadOnlyConfig {
    public final Map<ConfigOption, Object> options;

    private ReadOnlyConfig(Map<ConfigOption, Object> options) {
        this.options = options;
    }

    public static ReadOnlyConfig from(OptionBundle bundle) {
        return new ReadOnlyConfig(Collections.unmodifiableMap(new LinkedHashMap<>(bundle.options)));
    }

    public Object retrieve(ConfigOption option, Object defaultValue) {
        // An option stored as null returns null, not the default.
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}
