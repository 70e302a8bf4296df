package app.swap;

/**
 * One-off event of the swap screen, sent by SwapStateHolder and handled by the screen (the
 * token sheets, the review and confirm steps, the result and the reset).
 */
public abstract class SwapEvent {
}
