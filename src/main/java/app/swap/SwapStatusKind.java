package app.swap;

/** What the swap button says: waiting for input, a limit or balance problem, an error, or ready. */
public enum SwapStatusKind {
    WaitToken,
    WaitAmount,
    WaitNetwork,
    LessThanMinCex,
    MoreThanMaxCex,
    NotEnoughToken,
    NotEnoughNativeToken,
    PendingPreviousDiesel,
    Error,
    Ready
}
