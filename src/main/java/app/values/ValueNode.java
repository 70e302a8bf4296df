package app.values;

import app.nodes.ComponentNode;

/** An argument value made from one collected component. */
public final class ValueNode {
    public final ComponentNode component;

    public ValueNode(ComponentNode component) {
        this.component = component;
    }
}
