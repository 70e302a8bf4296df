/*
 * Value type for one process entry. Its four final fields are set once in the constructor,
 * compared field by field in equals and combined in hashCode, so two entries with equal values
 * behave as the same key in a map or set.
 */
package app.session;

/**
 * One running process of the app: its name, pid and importance (as ActivityManager reports them),
 * and whether it is the app's default process.
 */
public final class RunningProcess {
    public final String name;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public RunningProcess(String name, int pid, int importance, boolean isDefaultProcess) {
        this.name = name;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RunningProcess)) {
            return false;
        }
        RunningProcess process = (RunningProcess) other;
        // name is dereferenced, so a null name throws NullPointerException here; the other three
        // fields are primitives compared with ==.
        return name.equals(process.name) && pid == process.pid && importance == process.importance
                && isDefaultProcess == process.isDefaultProcess;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares, so equal objects hash equally. For
        // example, a name hash of 10, pid 2, importance 100 and false (1237) gives
        // ((10*31+2)*31+100)*31+1237 = 304169.
        return ((name.hashCode() * 31 + pid) * 31 + importance) * 31 + Boolean.hashCode(isDefaultProcess);
    }

    @Override
    public String toString() {
        return "RunningProcess(name=" + name + ", pid=" + pid + ", importance=" + importance
                + ", isDefaultProcess=" + isDefaultProcess + ")";
    }
}
