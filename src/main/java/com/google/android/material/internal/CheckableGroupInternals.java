package com.google.android.material.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Accessor for CheckableGroup's private checkInternal/uncheckInternal/onCheckedStateChanged,
 * which the app's merged chip listener (app.wallet.listeners.CheckedChangeDispatcher kind 3) runs.
 */
public final class CheckableGroupInternals {

    private CheckableGroupInternals() {
    }

    /** One checkable group; mode is its selectionRequired flag. */
    public static final class Selection {
        public final CheckableGroup group;
        public final boolean mode;

        public Selection(Object group) {
            this.group = (CheckableGroup) group;
            this.mode = this.group.isSelectionRequired();
        }

        /** Checks the checkable; true when the group's checked state changed. */
        public boolean select(MaterialCheckable checkable) {
            return (Boolean) call(this.group, "checkInternal", new Class<?>[]{MaterialCheckable.class}, checkable);
        }

        /** Unchecks the checkable (refused when selection is required and it is the last); true when changed. */
        public boolean deselect(MaterialCheckable checkable, boolean selectionRequired) {
            return (Boolean) call(this.group, "uncheckInternal", new Class<?>[]{MaterialCheckable.class, boolean.class}, checkable, selectionRequired);
        }

        /** Reports the new checked ids to the group's listener. */
        public void refresh() {
            call(this.group, "onCheckedStateChanged", new Class<?>[0]);
        }
    }

    private static Object call(CheckableGroup group, String name, Class<?>[] types, Object... args) {
        try {
            Method method = CheckableGroup.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(group, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("CheckableGroup." + name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CheckableGroup." + name, e);
        }
    }
}
