/*
 * Creates a ViewModel through the class's no-argument constructor, which must be public. Most
 * failures become a RuntimeException naming the class. A failure thrown inside the constructor
 * arrives as InvocationTargetException and is rethrown undeclared.
 */
package app.core2;


import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public abstract class ViewModelFactory {
    public static androidx.lifecycle.ViewModel createViewModel(Class modelClass) {
        Constructor constructor;
        try {
            // getDeclaredConstructor also finds non-public constructors, so the public check below
            // is what rejects them.
            constructor = modelClass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        if (Modifier.isPublic(constructor.getModifiers())) {
            try {
                Object result = constructor.newInstance();
                Intrinsics.checkNotNull(result);
                // This cast throws ClassCastException if modelClass is not a ViewModel subclass.
                return (androidx.lifecycle.ViewModel) result;
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                // passed on unchanged
                throw sneakyThrow(e);
            }
        }
        // Reached when a no-argument constructor exists but is private, protected or
        // package-private.
        throw new RuntimeException("Cannot create an instance of " + modelClass);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at runtime, so the original Throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
