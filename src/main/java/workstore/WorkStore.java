package workstore;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import work.WorkSpec;

/** A detector with the resources it holds; runs go to {@code delegate}, closing releases it. */
public final class WorkStore implements Closeable {
    /** Runs the detector on one input. */
    public interface Processor extends Closeable {
        List process(WorkSpec input);
    }

    public final Processor delegate;

    public WorkStore(Processor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
