/*
 * Holds the option keys for a use case's target resolution and rotation. The private constructor
 * means no instance is ever made.
 */
package cameraconfig;

/** Options of a use case's output. */
public final class OutputOptions {
    public static final ConfigOption TARGET_RESOLUTION = new ConfigOption("camerax.core.imageOutput.targetResolution");
    public static final ConfigOption TARGET_ROTATION = new ConfigOption("camerax.core.imageOutput.targetRotation");

    private OutputOptions() {
    }
}
