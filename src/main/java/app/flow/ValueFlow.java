package app.flow;

/** A flow that always has a current value. */
public interface ValueFlow {
    Object getValue();
}
