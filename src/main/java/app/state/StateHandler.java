package app.state;

/** Handles state changes for its owner; {@code kind} tells which owner it serves. */
public final class StateHandler {
    public final int kind;
    public final Object owner;

    public StateHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
