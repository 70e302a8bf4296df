/*
 * Mutable option map that keeps insertion order; ReadOnlyConfig.from makes a snapshot of it.
 */
package cameraconfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** A mutable set of configuration options. */
public final class OptionBundle implements EditableConfig {
    public final Map<ConfigOption, Object> options = new LinkedHashMap<>();

    public static OptionBundle create() {
        return new OptionBundle();
    }

    @Override
    public void insert(ConfigOption option, Object value) {
        // Inserting an option that is already present replaces its value and keeps its first
        // position.
        options.put(option, value);
    }

    public Object retrieve(ConfigOption option, Object defaultValue) {
        // An option stored as null returns null, not the default.
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}
