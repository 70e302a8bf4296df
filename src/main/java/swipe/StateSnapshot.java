/*
 * Holds an offset, a reversed flag and a mode as plain mutable fields.
 */
package swipe;

public final class StateSnapshot {
    public float offset;
    public boolean reversed;
    public int mode;
}
