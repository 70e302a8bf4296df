package functions;

/** A callback that takes three values; its result, if any, is the value of apply(a, b, c). */
public interface TriFunction {
    Object apply(Object first, Object second, Object third);
}
