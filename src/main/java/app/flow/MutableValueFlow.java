package app.flow;

/** A value flow whose value can be set. */
public interface MutableValueFlow extends ValueFlow {
    void setValue(Object value);
}
