package app.core2;

public final class ThrowingFieldEncoder implements mj.d_2 {
    public static final ThrowingFieldEncoder instance;

    @Override
    public final void a(Object item, Object target) {
        // This always throws what g0.i.h builds for item and never writes to target.
        throw g0.i.h(item);
    }

    static {
        ThrowingFieldEncoder singleEncoder = new ThrowingFieldEncoder();
        instance = singleEncoder;
        // This is the single shared instance, with a tag chain numbered 1 and 2.
        g0.i.x(g0.i.t(EncoderTag.class, g0.i.g(g0.i.t(EncoderTag.class, new EncoderTagImpl(1)), 2)));
    }
}
