package app.core;

/** Where a shape comes from: a reference to a factory, or the shape's own values. */
public interface ShapeSource {
}
