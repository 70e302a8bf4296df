package app.suppliers;

/** Supplies a value when asked. */
public interface ValueSupplier {
    Object get();
}
