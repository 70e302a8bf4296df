package app.core2;

public final class ThrowingPairEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingPairEncoder instance;

    @Override
    public final void encode(Object item, Object target) {
        // This always throws the no-encoder failure for item and never writes to target.
        throw ProtoFields.noEncoder(item);
    }

    static {
        ThrowingPairEncoder singleEncoder = new ThrowingPairEncoder();
        instance = singleEncoder;
        // This is the single shared instance, with a tag chain numbered 1 to 3.
        ProtoFields.describe(1, 2, 3);
    }
}
