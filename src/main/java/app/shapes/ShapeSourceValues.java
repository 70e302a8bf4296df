package app.shapes;

import app.core.ShapeSource;

/** A shape source given by its values: the shape, its fill, stroke and corner radius. */
public final class ShapeSourceValues implements ShapeSource {
    public final Object shape;
    public final Object fill;
    public final Object stroke;
    public final Object radius;

    public ShapeSourceValues(Object shape, Object fill, Object stroke, Object radius) {
        this.shape = shape;
        this.fill = fill;
        this.stroke = stroke;
        this.radius = radius;
    }
}
