/*
 * Animation phases an autocomplete item carries; the int-mask item constructor starts every item
 * at IDLE.
 */
package app.ui.label;

public enum AnimationState {
    IDLE,
    DISAPPEARING,
    CORNER_ROUNDING
}
