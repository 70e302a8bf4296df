package app.core;

/** The preferences slot of a {@link ResolvedConfig}; the config only carries it and compares it. */
public final class ConfigPreferences {
}
