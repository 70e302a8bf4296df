/*
 * Keeps keyed entries in a ConcurrentHashMap shared across threads.
 */
package registry;

import java.util.concurrent.ConcurrentHashMap;

/** Registered entries by key. */
public final class EntryRegistry {
    public final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();
}
