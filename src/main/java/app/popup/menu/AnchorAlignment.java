/*
 * Three placement values, ABOVE, ALIGNED and BELOW, with no data or behaviour.
 */
package app.popup.menu;

public enum AnchorAlignment {
    ABOVE,
    ALIGNED,
    BELOW;
}
