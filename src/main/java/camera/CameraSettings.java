package camera;

/**
 * A camera setting fixed when it is made; ConstraintSetApplier kind 2 hands its value out as the
 * result of a one-argument callback that ignores its argument.
 */
public final class CameraSettings {
    public final Object value;

    public CameraSettings(Object value) {
        this.value = value;
    }
}
