package monitoring;

import java.util.HashSet;
import java.util.Set;

/** Tracks the requests still pending; a done request is removed. */
public final class RequestMonitor {
    public final Set<Object> pending = new HashSet<>();

    @Override
    public String toString() {
        return "RequestMonitor{pending=" + pending.size() + "}";
    }
}
