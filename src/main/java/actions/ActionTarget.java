package actions;

/** What queued actions are applied to when their queue is drained. */
public interface ActionTarget {
}
