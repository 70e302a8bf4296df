package app.ble;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents an event when a characteristic value changes.
 * It is a subclass of the BleEvent class.
 */
public final class CharacteristicChanged extends BleEvent {

    public final byte[] value;

    public CharacteristicChanged(byte[] value) {
        // The array is kept as passed, not copied, so later writes to it change hashCode and
        // toString.
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CharacteristicChanged)) return false;
        CharacteristicChanged characteristicChanged = (CharacteristicChanged) obj;
        if (!Intrinsics.areEqual(value, characteristicChanged.value)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Content-based hash; returns 0 for a null array, as Arrays.toString gives "null".
        return Arrays.hashCode(value);
    }

    /**
     * This method is used to return a string representation of the object.
     * @return         the string representation of the object.
     */
    @Override
    public final String toString() {
        return "CharacteristicChanged(value=" + Arrays.toString(value) + ')';
    }
}
