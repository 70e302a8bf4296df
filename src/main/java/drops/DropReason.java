package drops;

/**
 * Why log events were dropped; code is the reason number kept in log_event_dropped.reason.
 */
public final class DropReason {
    public final int code;

    public DropReason(int code) {
        this.code = code;
    }
}
