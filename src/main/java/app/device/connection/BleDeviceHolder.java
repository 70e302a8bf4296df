/*
 * Wraps a discovered BLE device as a ConnectedDevice so connection states can carry it. Equality,
 * hash and text all delegate to the wrapped device, so two holders of equal devices compare equal.
 */
package app.device.connection;

import app.ble.model.DiscoveredDevice;
import app.core.ConnectedDevice;

public final class BleDeviceHolder extends ConnectedDevice {
    public final DiscoveredDevice bleDevice;

    public BleDeviceHolder(DiscoveredDevice bleDevice) {
        // A null device is rejected here, so hashCode and equals can use the field without a
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bleDevice, "bleDevice");
        this.bleDevice = bleDevice;
    }

    @Override
    public final int hashCode() {
        return this.bleDevice.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BleDeviceHolder)) {
            return false;
        }
        BleDeviceHolder otherHolder = (BleDeviceHolder) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.bleDevice, otherHolder.bleDevice);
    }

    @Override
    public final String toString() {
        return "Ble(bleDevice=" + this.bleDevice + ")";
    }
}
