package workimpl;

import androidx.work.impl.model.WorkSpec;

/** Told when an execution of a work spec has finished, and whether it wants to run again. */
public interface ExecutionListener {
    void onExecuted(WorkSpec workSpec, boolean needsReschedule);
}
