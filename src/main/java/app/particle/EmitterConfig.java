package app.particle;

import java.util.Arrays;

/**
 * Settings of one particle burst. Particles start on a ring between minRadius and maxRadius (dp)
 * around the centre of a 400x250 canvas moved by spawnOffset, and fly outwards by up to sizeScale
 * times the system's radius over a lifetime between minLifetime and maxLifetime seconds; their
 * start times spread over startTimeScale seconds. A selfDestroyDelay of 0 keeps the system until
 * it is removed.
 */
public final class EmitterConfig {
    public final int particleCount;
    /** RGB, each 0..1. */
    public final float[] color;
    public final float sizeScale;
    /** x, y in dp. */
    public final float[] spawnOffset;
    public final float minRadius;
    public final float maxRadius;
    public final float minLifetime;
    public final float maxLifetime;
    public final float startTimeScale;
    public final float fadeInTime;
    public final float selfDestroyDelay;

    public EmitterConfig(int particleCount, float[] color, float sizeScale, float[] spawnOffset, float minRadius, float maxRadius,
            float minLifetime, float maxLifetime, float startTimeScale, float fadeInTime, float selfDestroyDelay) {
        this.particleCount = particleCount;
        this.color = color;
        this.sizeScale = sizeScale;
        this.spawnOffset = spawnOffset;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.minLifetime = minLifetime;
        this.maxLifetime = maxLifetime;
        this.startTimeScale = startTimeScale;
        this.fadeInTime = fadeInTime;
        this.selfDestroyDelay = selfDestroyDelay;
    }

    /**
     * The given settings, every other one at its default. defaultsMask marks the defaulted
     * settings (all but these four).
     */
    public EmitterConfig(int particleCount, float[] color, float sizeScale, float[] spawnOffset, int defaultsMask) {
        this(particleCount, color, sizeScale, spawnOffset, 80.0f, 110.0f, 2.0f, 4.0f, 1.0f, 0.25f, 0.0f);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmitterConfig)) {
            return false;
        }
        EmitterConfig that = (EmitterConfig) other;
        return this.particleCount == that.particleCount && Arrays.equals(this.color, that.color) && this.sizeScale == that.sizeScale
                && Arrays.equals(this.spawnOffset, that.spawnOffset) && this.minRadius == that.minRadius && this.maxRadius == that.maxRadius
                && this.minLifetime == that.minLifetime && this.maxLifetime == that.maxLifetime && this.startTimeScale == that.startTimeScale
                && this.fadeInTime == that.fadeInTime && this.selfDestroyDelay == that.selfDestroyDelay;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.particleCount);
        result = result * 31 + Arrays.hashCode(this.color);
        result = result * 31 + Float.hashCode(this.sizeScale);
        result = result * 31 + Arrays.hashCode(this.spawnOffset);
        result = result * 31 + Float.hashCode(this.minRadius);
        result = result * 31 + Float.hashCode(this.maxRadius);
        result = result * 31 + Float.hashCode(this.minLifetime);
        result = result * 31 + Float.hashCode(this.maxLifetime);
        result = result * 31 + Float.hashCode(this.startTimeScale);
        result = result * 31 + Float.hashCode(this.fadeInTime);
        return result * 31 + Float.hashCode(this.selfDestroyDelay);
    }
}
