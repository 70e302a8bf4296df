package app.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table of the emoji metadata flatbuffer: {@code position} is where the table starts in
 * {@code buffer}, and {@link #offset(int)} reads a field offset from its vtable (0 when absent).
 */
public final class MetadataList {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    public static MetadataList getRootAsMetadataList(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        MetadataList list = new MetadataList();
        int pos = bb.getInt(bb.position()) + bb.position();
        list.buffer = bb;
        list.position = pos;
        list.vtableStart = pos - bb.getInt(pos);
        list.vtableSize = bb.getShort(list.vtableStart);
        return list;
    }

    public int offset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
