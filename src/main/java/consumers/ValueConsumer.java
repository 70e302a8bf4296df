package consumers;

/** Accepts a value (the current value of an observed LiveData). */
public interface ValueConsumer {
    void accept(Object value);
}
