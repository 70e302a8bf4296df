package motion;

/** Position and velocity of a spring after one step. */
public final class MotionState {
    public float value;
    public float velocity;
}
