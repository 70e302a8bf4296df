package app.core2;

/** The mode slot of a {@link ConfigState}; the state only carries it. */
public final class ConfigMode {
}
