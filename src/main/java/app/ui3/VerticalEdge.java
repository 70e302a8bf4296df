/*
 * Two constants naming a vertical edge: TOP and BOTTOM.
 */
package app.ui3;

public enum VerticalEdge {

    TOP,

    BOTTOM
}
