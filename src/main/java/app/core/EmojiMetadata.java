/*
 * Walks an OpenType font's table directory to the meta table, then that table's data maps to the
 * emoji one. It returns the flatbuffer root read from a slice starting at that map's data. When
 * the table or map is not found, IOException is thrown.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.flatbuffers.MetadataList;

/**
 * Finds the emoji metadata in a font file: the "Emji" data map of the OpenType "meta" table,
 * which holds the metadata flatbuffer.
 */
public final class EmojiMetadata {
    private static final int META_TAG = 0x6D657461;
    private static final int EMJI_TAG = 0x456D6A69;

    private EmojiMetadata() {
    }

    public static MetadataList read(ByteBuffer font) throws IOException {
        // The duplicate leaves the caller's buffer position untouched; OpenType fields are
        // big-endian.
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte version; after the table count, the 6 bytes of search fields are
        // skipped too.
        buffer.position(4);
        int numTables = buffer.getShort() & 0xFFFF;
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        buffer.position(buffer.position() + 6);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            // Each table record is tag, checksum, offset and length; only the offset is kept.
            buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset == -1) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the meta header's version, flags and reserved fields to reach the data map count.
        buffer.position((int) metaOffset + 12);
        long numDataMaps = buffer.getInt() & 0xFFFFFFFFL;
        for (long i = 0; i < numDataMaps; i++) {
            int tag = buffer.getInt();
            long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == EMJI_TAG) {
                // A map's data offset counts from the start of the meta table.
                buffer.position((int) (metaOffset + dataOffset));
                return MetadataList.getRootAsMetadataList(buffer.slice());
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
