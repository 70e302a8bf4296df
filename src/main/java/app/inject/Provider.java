package app.inject;

/** Supplies an instance of a dependency. */
public interface Provider {
    Object get();
}
