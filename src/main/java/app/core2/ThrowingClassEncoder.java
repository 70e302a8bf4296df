package app.core2;

public final class ThrowingClassEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final ThrowingClassEncoder instance;

    @Override
    public final void encode(Object item, Object target) {
        // This always throws the no-encoder failure for item and never writes to target.
        throw ProtoFields.noEncoder(item);
    }

    static {
        ThrowingClassEncoder singleEncoder = new ThrowingClassEncoder();
        instance = singleEncoder;
        // This is the single shared instance with a single tag numbered 1.
        ProtoFields.describe(1);
    }
}
