package app.core2;

/** The source slot of a {@link ConfigState}; the state only carries it. */
public final class ConfigSource {
}
