/*
 * Grid modes: DRAG enables item reordering, and SELECTION changes what a tap does.
 */
package app.collectibles.ui;

public enum GridMode {
    NORMAL,
    DRAG,
    SELECTION
}
