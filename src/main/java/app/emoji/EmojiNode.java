package app.emoji;

import android.util.SparseArray;

/** Node of the emoji code point trie: children by code point, and the entry that ends here. */
public final class EmojiNode {
    public final SparseArray<EmojiNode> children;
    public EmojiEntry data;

    public EmojiNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Puts the entry under its code points from start to end, both inclusive. */
    public void put(EmojiEntry entry, int start, int end) {
        int codepoint = entry.codepointAt(start);
        EmojiNode node = children.get(codepoint);
        if (node == null) {
            node = new EmojiNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
