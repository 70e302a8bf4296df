package reporting;

import transport.TransportHandle;

/** Queue of reports sent through one transport; flushed at highest priority (TaskDispatcher kind 23). */
public final class ReportQueue {
    public final TransportHandle transport;

    public ReportQueue(TransportHandle transport) {
        this.transport = transport;
    }
}
