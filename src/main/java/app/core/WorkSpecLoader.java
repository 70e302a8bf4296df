package app.core;

import androidx.work.impl.model.WorkSpec;

/** The work spec of an execution, as stored with it. */
public final class WorkSpecLoader {
    private WorkSpecLoader() {
    }

    public static WorkSpec load(WorkSpec spec) {
        return spec;
    }
}
