package app.core2;

public final class ThrowingClassEncoder implements mj.d_2 {
    public static final ThrowingClassEncoder instance;

    @Override
    public final void a(Object item, Object target) {
        // This always throws what g0.i.h builds for item and never writes to target.
        throw g0.i.h(item);
    }

    static {
        ThrowingClassEncoder singleEncoder = new ThrowingClassEncoder();
        instance = singleEncoder;
        // This is the single shared instance with a single tag numbered 1.
        g0.i.x(g0.i.t(EncoderTag.class, new EncoderTagImpl(1)));
    }
}
