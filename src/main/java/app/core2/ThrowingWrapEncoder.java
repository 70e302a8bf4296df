package app.core2;

public final class ThrowingWrapEncoder implements mj.d_2 {
    public static final ThrowingWrapEncoder instance;

    @Override
    public final void a(Object item, Object target) {
        // This always throws what g0.i.h builds for item and never writes to target.
        throw g0.i.h(item);
    }

    static {
        ThrowingWrapEncoder singleEncoder = new ThrowingWrapEncoder();
        instance = singleEncoder;
        // This is the single shared instance, with a tag chain numbered 1 to 3.
        g0.i.x(g0.i.t(EncoderTag.class, g0.i.g(g0.i.t(EncoderTag.class, g0.i.g(g0.i.t(EncoderTag.class, new EncoderTagImpl(1)), 2)), 3)));
    }
}
