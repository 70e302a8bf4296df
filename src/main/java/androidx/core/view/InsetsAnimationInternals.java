/*
 * Calls the static dispatchOnStart and dispatchOnEnd of WindowInsetsAnimationCompat's private
 * Impl21 by reflection. Each Method is looked up on its first use, made accessible and kept in a
 * static field, so later calls skip the lookup.
 */
package androidx.core.view;

import android.view.View;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches WindowInsetsAnimationCompat's dispatch of onStart and onEnd to a view tree (static
 * methods of its private Impl21, the implementation below API 30).
 */
public final class InsetsAnimationInternals {
    /**
     * Null until the first dispatchOnStart call resolves it; then reused by every later call.
     */
    private static Method dispatchOnStart;
    private static Method dispatchOnEnd;

    private InsetsAnimationInternals() {
    }

    public static void dispatchOnStart(View view, WindowInsetsAnimationCompat animation,
            WindowInsetsAnimationCompat.BoundsCompat bounds) {
        try {
            if (dispatchOnStart == null) {
                Method method = Class.forName("androidx.core.view.WindowInsetsAnimationCompat$Impl21")
                        .getDeclaredMethod("dispatchOnStart", View.class, WindowInsetsAnimationCompat.class,
                                WindowInsetsAnimationCompat.BoundsCompat.class);
                method.setAccessible(true);
                dispatchOnStart = method;
            }
            // The receiver is null because Impl21's dispatch methods are static.
            dispatchOnStart.invoke(null, view, animation, bounds);
        } catch (InvocationTargetException e) {
            // A RuntimeException thrown by the dispatch is rethrown unchanged, so callers see it
            // as if the call were direct; a checked exception or Error becomes the cause of an
            // IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            // Reached when the class or method is missing or inaccessible;
            // InvocationTargetException is caught first because it is also a
            // ReflectiveOperationException.
            throw new IllegalStateException(e);
        }
    }

    public static void dispatchOnEnd(View view, WindowInsetsAnimationCompat animation) {
        try {
            if (dispatchOnEnd == null) {
                Method method = Class.forName("androidx.core.view.WindowInsetsAnimationCompat$Impl21")
                        .getDeclaredMethod("dispatchOnEnd", View.class, WindowInsetsAnimationCompat.class);
                method.setAccessible(true);
                dispatchOnEnd = method;
            }
            // Same lookup, caching and error handling as dispatchOnStart.
            dispatchOnEnd.invoke(null, view, animation);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
