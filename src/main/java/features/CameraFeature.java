package features;

/** A camera feature that can be asked for as part of a group. */
public abstract class CameraFeature {
    /** What the feature applies to: the first three need a streaming use case, the last image capture. */
    public enum Scope {
        DYNAMIC_RANGE,
        FPS_RANGE,
        VIDEO_STABILIZATION,
        IMAGE_FORMAT,
    }

    public abstract Scope getScope();
}
