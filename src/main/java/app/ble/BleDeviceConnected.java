/*
 * Connection event holding one int MTU value; two events are equal exactly when their mtu values
 * match, and the hash and text use that value alone.
 */
package app.ble;

import app.camera.LogFormatter;

/**
 * This class represents the BleDeviceConnected class.
 * It extends the BleConnectionEvent class.
 */
public final class BleDeviceConnected extends BleConnectionEvent {
    public final int mtu;

    public BleDeviceConnected(int mtu) {
        this.mtu = mtu;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BleDeviceConnected)) return false;
        if (mtu != ((BleDeviceConnected) obj).mtu) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns mtu itself, so equal values give equal hashes.
        return Integer.hashCode(mtu);
    }

    @Override
    public final String toString() {
        return LogFormatter.joinInt(new StringBuilder("BleDeviceConnected(mtu="), mtu, ')');
    }
}
