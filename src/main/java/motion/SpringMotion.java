package motion;

/**
 * One spring-driven value that the frame loop of {@link AnimationScheduler} steps. The loop
 * writes {@code value} and {@code velocity}, then hands the value to {@link #applyValue}.
 */
public abstract class SpringMotion {
    public final Spring spring;
    public float value;
    public float velocity;
    public float minValue = -Float.MAX_VALUE;
    public float pendingPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean endRequested;

    protected SpringMotion(Spring spring) {
        this.spring = spring;
    }

    public static AnimationScheduler scheduler() {
        return AnimationScheduler.getInstance();
    }

    public abstract void applyValue(float value);

    /** Stops the motion and takes it off the frame loop. */
    public void finish(boolean canceled) {
        lastFrameTime = 0L;
        endRequested = false;
        scheduler().remove(this);
    }
}
