/*
 * Wraps a set of features; toString prints the class name followed by the set's own string form.
 */
package selection;

import java.util.Set;

/** A set of features chosen together. */
public final class FeatureSelection {
    public final Set features;

    public FeatureSelection(Set features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "FeatureSelection" + features;
    }
}
