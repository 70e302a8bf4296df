package callbacks;

/** Takes int values handed on later, e.g. a deferred selection or position. */
public interface ValueSink {
    void accept(int value);
}
