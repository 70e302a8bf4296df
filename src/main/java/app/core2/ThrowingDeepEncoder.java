package app.core2;

public final class ThrowingDeepEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingDeepEncoder instance;

    @Override
    public final void encode(Object item, Object target) {
        // This always throws the no-encoder failure for item and never writes to target.
        throw ProtoFields.noEncoder(item);
    }

    static {
        ThrowingDeepEncoder singleEncoder = new ThrowingDeepEncoder();
        instance = singleEncoder;
        // The single shared instance is set before the tag chain, which nests tags numbered 1 to
        // 5.
        ProtoFields.describe(1, 2, 3, 4, 5);
    }
}
