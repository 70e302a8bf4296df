package transport;

import events.UploadPriority;

/** Where reports go (a backend name) and at which priority they are uploaded. */
public final class TransportTarget {
    public final String backendName;
    public final UploadPriority priority;

    public TransportTarget(String backendName, UploadPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportTarget withPriority(UploadPriority priority) {
        return new TransportTarget(this.backendName, priority);
    }
}
