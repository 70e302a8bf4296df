package expand;

/** A deferred expand step, run by execute(). */
public interface ExpandTask {
    void execute();
}
