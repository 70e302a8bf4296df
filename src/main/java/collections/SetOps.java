/*
 * union copies first into a new LinkedHashSet, then appends the elements of second that are not
 * already in it. Neither input is changed.
 */
package collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Set operations that keep insertion order. */
public final class SetOps {
    private SetOps() {
    }

    public static LinkedHashSet union(Set first, Collection second) {
        LinkedHashSet result = new LinkedHashSet(first);
        result.addAll(second);
        return result;
    }
}
