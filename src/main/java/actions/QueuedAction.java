package actions;

/**
 * Work queued to run later, in order; perform runs it.
 */
public interface QueuedAction {
    void perform();

    /** Runs this action as its queue is drained for the given target; by default it just performs. */
    default void apply(ActionTarget target) {
        perform();
    }
}
