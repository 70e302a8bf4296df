package actions;

/**
 * Work queued to run later, in order; perform runs it.
 */
public interface QueuedAction {
    void perform();
}
