/*
 * Holds, as a value, the GATT service and the characteristics picked at discovery; equals,
 * hashCode and toString all cover the four fields. The UUID, write and notify characteristics are
 * dereferenced directly in equals and hashCode, so they must not be null; only the preferred
 * characteristic may be null.
 */
package device;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * The Ledger GATT service found during discovery: its UUID, the characteristic APDU frames are written
 * to, the optional write-without-response characteristic that is preferred when present, and the
 * characteristic the device notifies answers on.
 */
public final class DeviceService {
    public final UUID uuid;
    public final BluetoothGattCharacteristic writeCharacteristic;
    public final BluetoothGattCharacteristic preferredCharacteristic;
    public final BluetoothGattCharacteristic notifyCharacteristic;

    public DeviceService(UUID uuid, BluetoothGattCharacteristic writeCharacteristic, BluetoothGattCharacteristic preferredCharacteristic, BluetoothGattCharacteristic notifyCharacteristic) {
        this.uuid = uuid;
        this.writeCharacteristic = writeCharacteristic;
        this.preferredCharacteristic = preferredCharacteristic;
        this.notifyCharacteristic = notifyCharacteristic;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceService)) {
            return false;
        }
        DeviceService other = (DeviceService) obj;
        return this.uuid.equals(other.uuid) && this.writeCharacteristic.equals(other.writeCharacteristic)
                && java.util.Objects.equals(this.preferredCharacteristic, other.preferredCharacteristic)
                && this.notifyCharacteristic.equals(other.notifyCharacteristic);
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes as ((u*31 + w)*31 + p)*31 + n, with p = 0 for a missing preferred
        // characteristic; for example, hashes 1, 2, null and 3 give ((1*31+2)*31+0)*31+3 = 31,716.
        int result = this.uuid.hashCode() * 31 + this.writeCharacteristic.hashCode();
        result = result * 31 + (this.preferredCharacteristic == null ? 0 : this.preferredCharacteristic.hashCode());
        return result * 31 + this.notifyCharacteristic.hashCode();
    }

    @Override
    public final String toString() {
        // Prints each field with its own toString; a missing preferred characteristic shows as
        // null.
        return "DeviceService(uuid=" + this.uuid + ", writeCharacteristic=" + this.writeCharacteristic + ", preferredCharacteristic=" + this.preferredCharacteristic + ", notifyCharacteristic=" + this.notifyCharacteristic + ")";
    }
}
