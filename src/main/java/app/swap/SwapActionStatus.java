package app.swap;

/** The state of the swap button: waiting for an estimate, ready to swap, an error, or disabled. */
public enum SwapActionStatus {
    Loading,
    Ready,
    Error,
    Disabled
}
