package app.core2;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Field descriptors for the protobuf encoders: each field carries a {@code @Protobuf} tag. The
 * encoders kept no field names, so a field is named after its tag.
 */
public final class ProtoFields {
    /** The key (tag 1) and value (tag 2) of a map entry. */
    public static final FieldDescriptor MAP_KEY = field("key", 1);
    public static final FieldDescriptor MAP_VALUE = field("value", 2);

    private ProtoFields() {
    }

    public static FieldDescriptor field(String name, int tag) {
        return FieldDescriptor.builder(name).withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /** One descriptor per tag, in the order given. */
    public static FieldDescriptor[] describe(int... tags) {
        FieldDescriptor[] fields = new FieldDescriptor[tags.length];
        for (int i = 0; i < tags.length; i++) {
            fields[i] = field(String.valueOf(tags[i]), tags[i]);
        }
        return fields;
    }

    /** The failure of an encoder asked to encode a value of a type it has no encoder for. */
    public static EncodingException noEncoder(Object value) {
        return new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
    }
}
