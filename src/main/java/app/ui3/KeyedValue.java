/*
 * Countable wrapper pairing a label with an index: the base is always 0 and the count reported is
 * the index.
 */
package app.ui3;

import model.Countable;

public final class KeyedValue implements Countable {
    public final int index;
    public final String label;

    public KeyedValue(int index, String label) {
        this.label = label;
        this.index = index;
    }

    @Override // model.Countable
    public final int getBase() {
        return 0;
    }

    @Override // model.Countable
    public final int getCount() {
        return this.index;
    }
}
