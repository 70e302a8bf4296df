package camera2;

import android.util.ArrayMap;

import java.util.HashSet;

/** The capture callbacks of a camera, each with the executor it is told on. */
public final class ListenerRegistry {
    public final HashSet<Object> callbacks = new HashSet<>();
    public final ArrayMap<Object, Object> executors = new ArrayMap<>();
}
