package scrolling;

/** Holds the scrolling container whose edges are checked. */
public final class AttributeValue {
    public final Object delegate;

    public AttributeValue(Object delegate) {
        this.delegate = delegate;
    }
}
