package app.animation;

import java.util.HashMap;
import java.util.Map;

/**
 * The custom keys recorded for a session, each value cut to maxEntryLength characters. Readers copy
 * entries while holding the record's lock.
 */
public final class StateRecord {
    public final Map<String, String> entries = new HashMap<>();
    public final int maxEntryLength;

    public StateRecord(int maxEntryLength) {
        this.maxEntryLength = maxEntryLength;
    }
}
