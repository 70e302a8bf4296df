package workimpl;

/** The work manager side that cancels work by its spec id. */
public interface WorkTracker {
    void cancel(String workSpecId);
}
