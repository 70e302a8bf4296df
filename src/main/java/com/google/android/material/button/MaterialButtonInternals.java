package com.google.android.material.button;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Accessor for MaterialButton's private displayedWidthIncrease (Material 1.13), the value its
 * width-increase spring animates, which the app's merged float property (animators.PropertyAccessor,
 * default kind) reads and writes. Setting it relays out the button and tells a MaterialButtonGroup
 * parent, as the button's own spring does.
 */
public final class MaterialButtonInternals {

    private MaterialButtonInternals() {
    }

    public static float getDisplayedWidthIncrease(MaterialButton button) {
        return (Float) call(button, "getDisplayedWidthIncrease", new Class<?>[0]);
    }

    public static void setDisplayedWidthIncrease(MaterialButton button, float value) {
        call(button, "setDisplayedWidthIncrease", new Class<?>[]{float.class}, value);
    }

    private static Object call(MaterialButton button, String name, Class<?>[] types, Object... args) {
        try {
            Method method = MaterialButton.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(button, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("MaterialButton." + name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MaterialButton." + name, e);
        }
    }
}
