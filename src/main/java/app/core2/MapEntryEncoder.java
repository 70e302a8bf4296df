/*
 * Firebase ObjectEncoder whose behaviour depends on type: the shared entries instance (type 0)
 * writes a Map.Entry as two fields, and the shared fallback instance (type 1) rejects every item.
 */
package app.core2;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final MapEntryEncoder entries = new MapEntryEncoder(0);
    public static final MapEntryEncoder fallback = new MapEntryEncoder(1);
    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object item, Object target) throws IOException {
        // type 0 writes a map entry's key and value; any other type fails for every value
        switch (type) {
            case 0:
                // The item must be a Map.Entry and the target an ObjectEncoderContext; otherwise
                // these casts throw ClassCastException.
                Map.Entry entry = (Map.Entry) item;
                com.google.firebase.encoders.ObjectEncoderContext encoder = (com.google.firebase.encoders.ObjectEncoderContext) target;
                // The key is written before the value, under the MAP_KEY and MAP_VALUE field
                // descriptors.
                encoder.add(ProtoFields.MAP_KEY, entry.getKey());
                encoder.add(ProtoFields.MAP_VALUE, entry.getValue());
                return;
            default:
                throw ProtoFields.noEncoder(item);
        }
    }
}
