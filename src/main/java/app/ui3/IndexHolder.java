/*
 * Immutable holder for a single int value.
 */
package app.ui3;

public final class IndexHolder {
    public final int value;

    public IndexHolder(int i) {
        this.value = i;
    }
}
