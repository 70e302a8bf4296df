package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Book-keeping of the cameras open at once: their states, the registered cameras, those waiting for
 * a slot and the pending requests, with the count of open slots. Guarded by lock.
 */
public final class CameraSlotRegistry {
    public final Object lock = new Object();
    public final Map<Object, Object> states = new HashMap<>();
    public final Set<Object> registered = new HashSet<>();
    public final List<Object> waiting = new ArrayList<>();
    public final List<Object> pending = new ArrayList<>();
    public int count;
}
