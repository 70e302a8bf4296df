/*
 * The four display phases of the mask, with animation phases between hidden and showing.
 */
package mask;

public enum MaskState {
    HIDDEN,
    ANIMATING_IN,
    SHOWING,
    ANIMATING_OUT,
}
