package app.callbacks;

/** Told when a sequence of values has been delivered completely. */
public interface Callback {
    void onComplete();
}
