package resources;

import java.io.Closeable;
import java.io.IOException;

/** A handle on a resource that is released once, when closed. */
public final class ResourceHandle {
    public final Closeable resource;
    public boolean closed;

    public ResourceHandle(Closeable resource) {
        this.resource = resource;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            resource.close();
        } catch (IOException ignored) {
        }
    }
}
