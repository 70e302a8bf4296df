/*
 * Double-checked locking: concurrent get calls wait on the lock, and a throwing source leaves
 * created false, so the next call retries.
 */
package app.lazy;

import app.suppliers.ValueSupplier;

/** Asks the wrapped supplier once and keeps giving that value. */
public final class SingletonSupplier {
    private final ValueSupplier source;
    private volatile Object value;
    private volatile boolean created;

    public SingletonSupplier(ValueSupplier source) {
        this.source = source;
    }

    public Object get() {
        if (!created) {
            synchronized (this) {
                if (!created) {
                    value = source.get();
                    // Set after value; both are volatile, so a reader that sees created true also
                    // sees value.
                    created = true;
                }
            }
        }
        return value;
    }
}
