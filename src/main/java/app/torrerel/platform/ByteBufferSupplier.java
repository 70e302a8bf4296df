package app.torrerel.platform;

import bd.BufferFactory;

import java.nio.ByteBuffer;

/**
 * Hands out buffers from one shared static factory. b accepts every object.
 */
public final class ByteBufferSupplier implements y1.c_2 {
    public static final BufferFactory bufferPool = new BufferFactory(7);

    @Override
    public final Object a() {
        return (ByteBuffer) bufferPool.get();
    }

    @Override
    public final boolean b(Object obj) {
        return true;
    }
}
