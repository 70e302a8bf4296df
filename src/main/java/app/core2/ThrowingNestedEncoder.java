package app.core2;

public final class ThrowingNestedEncoder implements mj.d_2 {
    public static final ThrowingNestedEncoder instance;

    @Override
    public final void a(Object item, Object target) {
        // This always throws what g0.i.h builds for item and never writes to target.
        throw g0.i.h(item);
    }

    static {
        ThrowingNestedEncoder singleEncoder = new ThrowingNestedEncoder();
        instance = singleEncoder;
        // The single shared instance is set before the tag chain, which nests tags numbered 1 to
        // 5.
        g0.i.x(g0.i.t(EncoderTag.class, g0.i.g(g0.i.t(EncoderTag.class, g0.i.g(g0.i.t(EncoderTag.class, g0.i.g(g0.i.t(EncoderTag.class, g0.i.g(g0.i.t(EncoderTag.class, new EncoderTagImpl(1)), 2)), 3)), 4)), 5)));
    }
}
