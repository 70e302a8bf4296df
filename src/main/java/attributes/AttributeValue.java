package attributes;

/** Something that runs a posted task later, on its own thread. */
public interface AttributeValue {
    void post(Runnable runnable);
}
