/*
 * Connection state that carries a device. DeviceConnectionManager.onWalletEvent treats it like
 * DoneState and answers device-info requests from its device. Equality and hashing depend on that
 * device alone.
 */
package app.device.connection;

import app.core.ConnectedDevice;

public final class ConnectingToTonApp extends ConnectionState {
    public final ConnectedDevice device;

    public ConnectingToTonApp(ConnectedDevice device) {
        this.device = device;
    }

    @Override
    public final int hashCode() {
        return this.device.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectingToTonApp)) {
            return false;
        }
        ConnectingToTonApp otherState = (ConnectingToTonApp) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.device, otherState.device);
    }

    @Override
    public final String toString() {
        return "ConnectingToTonApp(device=" + this.device + ")";
    }
}
