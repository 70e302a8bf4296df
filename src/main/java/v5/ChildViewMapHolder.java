/*
 * Exposes a map whose implementers here pair child views with corner radii.
 */
package v5;

import java.util.HashMap;

public interface ChildViewMapHolder {
    HashMap getChildViewMap();
}
