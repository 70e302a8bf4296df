/*
 * Connection state carrying a device. onWalletEvent reads that device for device-info answers. Two
 * DoneStates are equal when their devices are equal, and hashCode matches this by using the
 * device's hash.
 */
package app.device.connection;

import app.core.ConnectedDevice;

public final class DoneState extends ConnectionState {
    public final ConnectedDevice device;

    public DoneState(ConnectedDevice connectedDevice) {
        this.device = connectedDevice;
    }

    public final int hashCode() {
        return this.device.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoneState)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.device, ((DoneState) obj).device);
    }

    public final String toString() {
        return "Done(device=" + this.device + ")";
    }
}
