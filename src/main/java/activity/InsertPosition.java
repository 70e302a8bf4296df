/*
 * Enumerates two insertion positions, PREPEND and APPEND, with no further behavior.
 */
package activity;

public enum InsertPosition {
    PREPEND,
    APPEND
}
