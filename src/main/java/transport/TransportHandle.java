package transport;

/** A transport bound to one target. */
public final class TransportHandle {
    public final TransportTarget context;

    public TransportHandle(TransportTarget context) {
        this.context = context;
    }
}
