package app.db;

import androidx.core.util.Consumer;

import app.supply.Supplier;

/**
 * Capture node state set up by the type-9 MultiRoleHolder: the capture input in tertiary, the
 * primary reader in primary and the optional secondary reader in secondary. Images that reach the
 * node are handed to the output consumer.
 */
public final class CaptureHolder implements Supplier {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Consumer<Object> output;

    public CaptureHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /** Hands an image or request on to the output consumer, if one is set. */
    public void onImage(Object value) {
        Consumer<Object> consumer = output;
        if (consumer != null) {
            consumer.accept(value);
        }
    }

    @Override
    public Object get() {
        return primary;
    }
}
