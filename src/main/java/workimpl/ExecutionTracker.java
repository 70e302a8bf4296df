package workimpl;

import java.util.ArrayList;
import java.util.HashMap;

import app.worker.ExecutionParams;

/**
 * Keeps the running executions by work spec id. {@code runner} runs a started execution and
 * reports back through {@code listeners} when done.
 */
public final class ExecutionTracker {
    public static final String TAG = "Processor";

    /** Runs one execution. */
    public interface Runner {
        void run(WorkerRecord record);
    }

    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> listeners = new ArrayList<>();
    public final HashMap<String, WorkerRecord> records = new HashMap<>();
    public final Runner runner;

    public ExecutionTracker(Runner runner) {
        this.runner = runner;
    }

    public WorkerRecord getRecord(String workSpecId) {
        return records.get(workSpecId);
    }

    public void removeRecord(String workSpecId) {
        records.remove(workSpecId);
    }

    /** Starts the work of {@code state} unless it is already running; false when it was. */
    public boolean startWork(WorkerState state, ExecutionParams params) {
        WorkerRecord record;
        synchronized (lock) {
            String id = state.spec.id;
            if (records.containsKey(id)) {
                return false;
            }
            record = new WorkerRecord(state.spec, state, params);
            records.put(id, record);
        }
        runner.run(record);
        return true;
    }
}
