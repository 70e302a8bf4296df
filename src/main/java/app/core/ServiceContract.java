package app.core;

/** Marks the services built on {@link BaseWithDefault}; it asks nothing of them. */
public interface ServiceContract {
}
