package cells;

/**
 * Where a cell sits in its group, which decides which of its corners are rounded.
 */
public enum CellPosition {
    /** The first cell of a group: rounded at the top. */
    FIRST_ITEM
}
