package activity;

/** The state a swap is shown in: still running, done, or ended without the exchange. */
public enum SwapState {
    PENDING,
    COMPLETED,
    FAILED,
    EXPIRED
}
