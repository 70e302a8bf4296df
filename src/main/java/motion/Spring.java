/*
 * Moves a damped spring forward in closed form. advance measures the displacement from
 * finalPosition and picks the over-damped, critically damped or under-damped solution by
 * dampingRatio, giving the position and velocity after deltaMs. Each call writes into one reused
 * MotionState, so the returned object changes on the next call.
 */
package motion;

/**
 * A damped spring pulling toward {@code finalPosition}. {@link #advance} moves a position and
 * velocity forward by a number of milliseconds with the closed-form solution of the spring.
 */
public final class Spring {
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public float valueThreshold = 0.75f / 1000f;
    public float velocityThreshold = 0.75f * 62.5f / 1000f;
    private final MotionState state = new MotionState();

    public Spring(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public MotionState advance(double position, double velocity, long deltaMs) {
        // Angular frequency for unit mass: the default stiffness 1500 gives about 38.73 rad/s.
        double w = Math.sqrt(stiffness);
        double z = dampingRatio;
        // Milliseconds to seconds, so 16 ms becomes 0.016.
        double t = deltaMs / 1000.0;
        double x = position - finalPosition;
        double displacement;
        double speed;
        if (z > 1.0) {
            double r1 = -z * w + w * Math.sqrt(z * z - 1.0);
            double r2 = -z * w - w * Math.sqrt(z * z - 1.0);
            double b = (r1 * x - velocity) / (r1 - r2);
            double a = x - b;
            displacement = a * Math.exp(r1 * t) + b * Math.exp(r2 * t);
            speed = a * r1 * Math.exp(r1 * t) + b * r2 * Math.exp(r2 * t);
        } else if (z == 1.0) {
            double a = x;
            double b = velocity + w * x;
            displacement = (a + b * t) * Math.exp(-w * t);
            speed = (a + b * t) * Math.exp(-w * t) * -w + b * Math.exp(-w * t);
        } else {
            // Damped frequency: with the default ratio 0.5 it is 38.73 × sqrt(0.75), about 33.5
            // rad/s.
            double wd = w * Math.sqrt(1.0 - z * z);
            double cos = x;
            // These coefficients make the displacement equal x and the speed equal the given
            // velocity at t = 0.
            double sin = (z * w * x + velocity) / wd;
            double decay = Math.exp(-z * w * t);
            displacement = decay * (cos * Math.cos(wd * t) + sin * Math.sin(wd * t));
            speed = displacement * -w * z + decay * (-wd * cos * Math.sin(wd * t) + wd * sin * Math.cos(wd * t));
        }
        state.value = (float) (displacement + finalPosition);
        state.velocity = (float) speed;
        return state;
    }
}
