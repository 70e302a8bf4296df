package com.google.android.material.chip;

import android.widget.CompoundButton;

import java.lang.reflect.Field;

/**
 * Accessor for Chip's private checked-change listeners (the internal one a checkable group sets,
 * and the user's), which the app's merged checked-change listener
 * (app.wallet.listeners.CheckedChangeDispatcher kind 3) reads.
 */
public final class ChipInternals {

    private ChipInternals() {
    }

    public static Object getInternalCheckedChangeListener(Chip chip) {
        return read(chip, "onCheckedChangeListenerInternal");
    }

    public static CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener(Chip chip) {
        return (CompoundButton.OnCheckedChangeListener) read(chip, "onCheckedChangeListener");
    }

    private static Object read(Chip chip, String name) {
        try {
            Field field = Chip.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Chip." + name, e);
        }
    }
}
