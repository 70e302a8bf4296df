/*
 * Null-safe equality where identical references, including two nulls, match; otherwise the first
 * argument's equals decides.
 */
package app.core;

public abstract class ObjectEquality {
    public static boolean equalsNullSafe(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
}
