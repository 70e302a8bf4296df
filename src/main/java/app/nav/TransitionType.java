/*
 * Kinds of screen transition: a fade, or a vertical slide either top-down or bottom-up.
 */
package app.nav;

public enum TransitionType {
    FADE,
    SLIDE_TOP_DOWN,
    SLIDE_BOTTOM_UP
}
