package app.core2;

public final class ThrowingSingleEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingSingleEncoder instance;

    @Override
    public final void encode(Object item, Object target) {
        // This always throws the no-encoder failure for item and never writes to target.
        throw ProtoFields.noEncoder(item);
    }

    static {
        ThrowingSingleEncoder singleEncoder = new ThrowingSingleEncoder();
        instance = singleEncoder;
        // This is the single shared instance, with a tag chain numbered 1 and 2.
        ProtoFields.describe(1, 2);
    }
}
