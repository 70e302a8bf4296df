/*
 * Reads a declared field by reflection after lifting its access check, and turns any reflective
 * failure into an IllegalStateException naming the field and class.
 */
package app.dispatch;

import java.lang.reflect.Field;

/** Reads fields that the libraries keep to their own package. */
final class LibraryFields {
    private LibraryFields() {
    }

    /**
     * Pass a null target to read a static field; only fields declared directly on owner are found,
     * not inherited ones.
     */
    static Object field(Class<?> owner, String name, Object target) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No field " + name + " in " + owner.getName(), e);
        }
    }
}
