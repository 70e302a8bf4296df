/*
 * Declares three quote display states, VISIBLE, CEX and GONE, with no behavior.
 */
package app.swap.estimate;

public enum QuoteDisplayState {
    VISIBLE,
    CEX,
    GONE
}
