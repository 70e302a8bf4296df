package app.core;

/** The token slot of a {@link ResolvedConfig}; the config only carries it and compares it. */
public final class ConfigToken {
}
