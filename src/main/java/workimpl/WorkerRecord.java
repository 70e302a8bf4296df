/*
 * Holds one started execution: its work spec, the start token and the run parameters, which
 * ExecutionTracker.startWork stores by spec id until the record is removed.
 */
package workimpl;

import androidx.work.impl.model.WorkSpec;

import app.worker.ExecutionParams;

/** One running execution of a work spec. */
public final class WorkerRecord {
    /**
     * When built by ExecutionTracker.startWork, this is the same spec as state.spec.
     */
    public final WorkSpec spec;
    public final WorkerState state;
    public final ExecutionParams params;

    public WorkerRecord(WorkSpec spec, WorkerState state, ExecutionParams params) {
        this.spec = spec;
        this.state = state;
        this.params = params;
    }
}
