/*
 * Wraps a platform CameraCharacteristics in a CharacteristicsImpl and answers key lookups through
 * a per-instance map, so each key with a non-null value reaches the platform object once; get is
 * synchronized because the map is a plain HashMap.
 */
package compat;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

/**
 * A camera's characteristics; values read once are kept, since reading them from the platform is
 * slow.
 */
public final class CharacteristicsWrapper {
    public final CharacteristicsImpl impl;
    private final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();

    public CharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.impl = new CharacteristicsImpl(characteristics);
    }

    public synchronized Object get(CameraCharacteristics.Key<?> key) {
        if (this.cache.containsKey(key)) {
            return this.cache.get(key);
        }
        Object value = ((CameraCharacteristics) this.impl.characteristics).get(key);
        // A null value is left out of the map, so a key the camera lacks is asked of the platform
        // again on every call.
        if (value != null) {
            this.cache.put(key, value);
        }
        return value;
    }
}
