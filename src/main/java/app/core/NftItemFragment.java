package app.core;

import java.util.Map;
import java.util.Objects;

/**
 * Base of the map entries in this package: equality, hash code and text as Map.Entry defines
 * them, read through getKey and getValue. kind tells apart the entry classes that share it.
 */
public abstract class NftItemFragment implements Map.Entry<Object, Object> {
    public final int kind;

    protected NftItemFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) other;
        return Objects.equals(getKey(), entry.getKey()) && Objects.equals(getValue(), entry.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
