package animation;

/**
 * How much animation the device can take; LOW drops the costlier effects.
 */
public enum QualityLevel {
    LOW,
    MEDIUM,
    HIGH
}
