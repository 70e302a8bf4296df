package app.emoji;

import java.nio.ByteBuffer;

import app.db.MultiRoleHolder;
import app.flatbuffers.MetadataList;

/**
 * One emoji of the metadata list held by a type-20 MultiRoleHolder (first slot), found by its
 * index in the list's vector of item tables (field 6).
 */
public final class EmojiEntry {
    public final MultiRoleHolder repo;
    public final int index;

    public EmojiEntry(MultiRoleHolder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The item table of this entry, read with the same field helpers as the list. */
    public MetadataList metadata() {
        MetadataList list = (MetadataList) repo.first;
        ByteBuffer buffer = list.buffer;
        int fieldOffset = list.offset(6);
        MetadataList item = new MetadataList();
        item.buffer = buffer;
        if (fieldOffset == 0) {
            return item;
        }
        int field = fieldOffset + list.position;
        int vectorStart = field + buffer.getInt(field) + 4;
        int element = vectorStart + index * 4;
        int table = element + buffer.getInt(element);
        item.position = table;
        item.vtableStart = table - buffer.getInt(table);
        item.vtableSize = buffer.getShort(item.vtableStart);
        return item;
    }

    /** The code point at the given index of this entry's code point vector (field 16). */
    public int codepointAt(int codepointIndex) {
        MetadataList item = metadata();
        int fieldOffset = item.offset(16);
        if (fieldOffset == 0) {
            return 0;
        }
        int field = fieldOffset + item.position;
        int vectorStart = field + item.buffer.getInt(field) + 4;
        return item.buffer.getInt(vectorStart + codepointIndex * 4);
    }
}
