package workimpl;

import androidx.work.impl.model.WorkSpec;

/** The token of one start of a work spec; stopping uses the same token. */
public final class WorkerState {
    public final WorkSpec spec;

    public WorkerState(WorkSpec spec) {
        this.spec = spec;
    }
}
