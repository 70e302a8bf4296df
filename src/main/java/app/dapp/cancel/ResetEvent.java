package app.dapp.cancel;

/** The request was cancelled: the sheet goes back to its first state. */
public final class ResetEvent extends DappEvent {
    public static final ResetEvent INSTANCE = new ResetEvent();

    private ResetEvent() {
    }

    @Override
    public final String toString() {
        return "ResetEvent";
    }
}
