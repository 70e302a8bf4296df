package app.nodes;

/** One collected annotation argument value. */
public interface ComponentNode {
}
