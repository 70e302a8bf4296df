/*
 * Hands each calling thread one reusable 16 KiB heap ByteBuffer through the Pools.Pool interface.
 * acquire returns that thread's buffer, and release keeps nothing.
 */
package app.torrerel.platform;

import androidx.core.util.Pools;

import java.nio.ByteBuffer;

public final class ByteBufferSupplier implements Pools.Pool<ByteBuffer> {
    /** One 16 KiB decode buffer per thread. */
    public static final ThreadLocal<ByteBuffer> bufferPool = new ThreadLocal<ByteBuffer>() {
        @Override
        protected ByteBuffer initialValue() {
            return ByteBuffer.allocate(16 * 1024);
        }
    };

    @Override
    public final ByteBuffer acquire() {
        return (ByteBuffer) bufferPool.get();
    }

    @Override
    public final boolean release(ByteBuffer obj) {
        // Nothing is stored here; the buffer stays tied to its thread.
        return true;
    }
}
