package trackers;

/** Holds the current state that its listeners are told about (TaskDispatcher kind 6). */
public final class StateTracker {
    public Object currentState;
}
