package app.shapes;

import app.core.ShapeSource;

/** A shape source that creates a new shape from its factory each time. */
public final class ShapeSourceRef implements ShapeSource {
    /** Creates one shape. */
    public interface Factory {
        Object create();
    }

    public final Factory holder;

    public ShapeSourceRef(Factory holder) {
        this.holder = holder;
    }
}
