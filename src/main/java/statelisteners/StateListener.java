package statelisteners;

/** Told about each new state of a StateTracker. */
public interface StateListener {
    void onStateChanged(Object state);
}
