package app.swap;

/** Clears the swap form after a swap was sent. */
public final class SwapResetEvent extends SwapEvent {
    public static final SwapResetEvent INSTANCE = new SwapResetEvent();

    private SwapResetEvent() {
    }
}
