package contract;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * A Firebase {@link ObjectEncoder} for a type that can no longer be encoded: every call throws
 * the failure built for the value it was asked about.
 */
public interface Invokable extends ObjectEncoder<Object> {
    void fail(Object javaClass, Object scope);

    @Override
    default void encode(Object value, ObjectEncoderContext context) {
        fail(value, context);
    }
}
