package targets;

import cameraconfig.ConfigOption;

/** Options naming what a configuration is for. */
public final class TargetConfig {
    public static final ConfigOption TARGET_CLASS = new ConfigOption("camerax.core.target.class");
    public static final ConfigOption TARGET_NAME = new ConfigOption("camerax.core.target.name");

    private TargetConfig() {
    }
}
