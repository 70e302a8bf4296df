package app.ble;

import java.util.List;

import app.display.ColorMath;

import kotlin.jvm.internal.Intrinsics;

/**
 * ServicesDiscovered is a class that represents a list of BLE services that have been discovered by the device.
 * It is a subclass of BleEvent.
 */
public final class ServicesDiscovered extends BleEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServicesDiscovered)) return false;
        if (!Intrinsics.areEqual(services, ((ServicesDiscovered) obj).services)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the List contract: equal elements in the same order hash alike; services
        // must be non-null here.
        return services.hashCode();
    }

    public final List services;

    public ServicesDiscovered(List list) {
        // The list is kept as passed, not copied.
        this.services = list;
    }

    @Override
    public final String toString() {
        return ColorMath.joinObject(new StringBuilder("ServicesDiscovered(services="), services, ')');
    }
}
