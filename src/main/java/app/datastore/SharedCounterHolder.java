/*
 * Pairs a long key with a single NativeSharedCounter, which every holder shares through a static
 * field.
 */
package app.datastore;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterHolder {
    public static final NativeSharedCounter counter = new NativeSharedCounter();
    public final long key;

    public SharedCounterHolder(long key) {
        this.key = key;
    }
}
