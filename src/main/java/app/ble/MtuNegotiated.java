/*
 * BLE event holding one int mtuSize; equality, hash and text depend only on that value.
 */
package app.ble;

import app.camera.LogFormatter;

/**
 * This class is used to represent a Mtu Negotiated event.
 * It extends the BleEvent class.
 */
public final class MtuNegotiated extends BleEvent {
    public final int mtuSize;

    public MtuNegotiated(int mtuSize) {
        this.mtuSize = mtuSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MtuNegotiated)) return false;
        MtuNegotiated mtuNegotiated = (MtuNegotiated) o;
        if (mtuSize != mtuNegotiated.mtuSize) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the size itself, so equal sizes give equal hashes.
        return Integer.hashCode(mtuSize);
    }

    @Override
    public final String toString() {
        return LogFormatter.joinInt(new StringBuilder("MtuNegociated(mtuSize="), mtuSize, ')');
    }
}
