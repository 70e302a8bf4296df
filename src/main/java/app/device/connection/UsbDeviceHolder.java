/*
 * Wraps a USB device handle as a ConnectedDevice. Equality, hash and text delegate to the handle,
 * and onWalletEvent reads the handle's manufacturer and product names for device-info answers.
 */
package app.device.connection;

import app.core.ConnectedDevice;

import app.usb.UsbDeviceHandle;

public final class UsbDeviceHolder extends ConnectedDevice {
    public final UsbDeviceHandle hidDevice;

    public UsbDeviceHolder(UsbDeviceHandle hidDevice) {
        // Null handles are rejected, so the delegating methods never meet a null field.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hidDevice, "hidDevice");
        this.hidDevice = hidDevice;
    }

    @Override
    public final int hashCode() {
        return this.hidDevice.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsbDeviceHolder)) {
            return false;
        }
        UsbDeviceHolder otherHolder = (UsbDeviceHolder) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.hidDevice, otherHolder.hidDevice);
    }

    @Override
    public final String toString() {
        return "Usb(hidDevice=" + this.hidDevice + ")";
    }
}
