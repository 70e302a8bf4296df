/*
 * Keeps SortableEntry items ordered by key.order in a list that is created lazily. For kind 1,
 * toString prints them one per line.
 */
package app.gatt;

import java.util.ArrayList;

import sorting.SortableEntry;

public final class SortedEntryList {
    public ArrayList entries;
    public final int kind;

    public SortedEntryList(int kind) {
        this.kind = kind;
        // entries starts null for every kind; kind 1 only restates that.
        switch (kind) {
            case 1:
                this.entries = null;
                return;
            default:
                return;
        }
    }

    public void insertSorted(SortableEntry sortableEntry) {
        if (this.entries == null) {
            this.entries = new ArrayList<>();
        }
        for (int i = 0; i < this.entries.size(); i++) {
            // Inserts before the first strictly larger order, so equal orders keep their arrival
            // order. With orders 1,3,3, a new 3 goes last and a new 2 goes in at index 1.
            if (((SortableEntry) this.entries.get(i)).key.order > sortableEntry.key.order) {
                this.entries.add(i, sortableEntry);
                return;
            }
        }
        this.entries.add(sortableEntry);
    }

    public void addAll(SortedEntryList entries) {
        if (entries.entries != null) {
            if (this.entries == null) {
                // Presizes to the source count, then still inserts each item one at a time to keep
                // the order.
                this.entries = new ArrayList<>(entries.entries.size());
            }
            for (SortableEntry sortableEntry : (ArrayList<SortableEntry>) entries.entries) {
                insertSorted(sortableEntry);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                if (this.entries != null) {
                    StringBuilder sb = new StringBuilder();
                    for (SortableEntry sortableEntry : (ArrayList<SortableEntry>) this.entries) {
                        sb.append(sortableEntry.toString());
                        sb.append('\n');
                    }
                    return sb.toString();
                }
                // Empty string when nothing was ever added; otherwise each entry ends with a
                // newline.
                return "";
            default:
                return super.toString();
        }
    }
}
