/*
 * Two axis orderings: top to bottom, or bottom to top.
 */
package app.indicator;

public enum AxisDirection {
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP;

    AxisDirection() {
    }
}
