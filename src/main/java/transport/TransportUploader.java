package transport;

import java.util.ArrayList;
import java.util.List;

/** Keeps the upload requests of each target with their attempt number, in the order asked. */
public final class TransportUploader {
    public final List<Object[]> requests = new ArrayList<>();

    public synchronized void upload(TransportTarget target, int attempt) {
        this.requests.add(new Object[]{target, attempt});
    }
}
