/*
 * Holds one particle emission: a random id and seed, the start time its animation clock counts
 * from, a spawn center derived from the config's offset within a fixed 400 by 250 area, and the
 * attribute buffers ParticleRenderer binds when drawing. equals and hashCode use the same five
 * fields, which are id, config, startTime, seed and selfDestroyTimeout. The spawn geometry and
 * buffers play no part in either.
 */
package app.particle;

import app.camera.LogFormatter;

import activity.TaskRunnable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Objects;
import java.util.UUID;

import app.display.ColorMath;

public final class ParticleSystem {
    public final EmitterConfig config;
    public final String id;
    public final int seed;
    public final long startTime;
    /**
     * Handler callback that removeParticleSystem cancels before dropping this system from the
     * renderer's map.
     */
    public TaskRunnable selfDestroyTimeout;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public FloatBuffer startPositionBuffer;
    public FloatBuffer velocityBuffer;
    public FloatBuffer startTimeBuffer;
    public FloatBuffer lifetimeBuffer;
    public FloatBuffer sizeBuffer;
    public FloatBuffer baseOpacityBuffer;
    public FloatBuffer colorBuffer;

    public ParticleSystem(EmitterConfig config) {
        String uuid = UUID.randomUUID().toString();
        long startTime = System.currentTimeMillis();
        // Math.random is in [0, 1), so the seed ranges from 0 to 999999.
        int seed = (int) (Math.random() * 1000000);
        this.id = uuid;
        this.config = config;
        this.startTime = startTime;
        this.seed = seed;
        this.selfDestroyTimeout = null;
        float viewWidth = 400;
        float viewHeight = 250;
        // Offset from the middle of the 400 by 250 area: an offset of (10, -20) gives a center of
        // (210, 105).
        this.centerX = config.spawnOffset[0] + (viewWidth / 2.0f);
        this.centerY = config.spawnOffset[1] + (viewHeight / 2.0f);
        // Mean of the two half-extents: (125 + 200) / 2 = 162.5.
        this.radius = (viewHeight / 2.0f + viewWidth / 2.0f) / 2.0f;
    }

    /**
     * Returns a direct, native-order buffer rewound to position 0, so GLES20 attribute pointers
     * read it from the first value.
     */
    public static FloatBuffer createFloatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                                       .order(ByteOrder.nativeOrder())
                                       .asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParticleSystem) {
                ParticleSystem particleSystem = (ParticleSystem) other;
                return Objects.equals(this.id, particleSystem.id) &&
                        Objects.equals(this.config, particleSystem.config) &&
                        this.startTime == particleSystem.startTime &&
                        this.seed == particleSystem.seed &&
                        Objects.equals(this.selfDestroyTimeout, particleSystem.selfDestroyTimeout);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields as equals in a fixed order, so equal systems hash equally.
        int hashCode = (this.config.hashCode() + (this.id.hashCode() * 31)) * 31;
        int withStartTime = LogFormatter.combineHash(this.startTime, hashCode, 31);
        int d = ColorMath.combineHash(this.seed, withStartTime, 31);
        TaskRunnable taskRunnable = this.selfDestroyTimeout;
        return d + (taskRunnable == null ? 0 : taskRunnable.hashCode());
    }

    @Override
    public final String toString() {
        return "ParticleSystem(id=" + this.id + ", config=" + this.config + ", startTime=" + this.startTime + ", seed=" + this.seed + ", selfDestroyTimeout=" + this.selfDestroyTimeout + ")";
    }
}
