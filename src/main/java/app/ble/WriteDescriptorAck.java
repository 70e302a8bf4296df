/*
 * BLE acknowledgement event with one isSuccess flag, which alone drives its equality, hash and
 * text.
 */
package app.ble;

import text.ArgEncoder;

/**
 * This class represents a WriteDescriptorAck object.
 * It is a subclass of BleEvent.
 */
public final class WriteDescriptorAck extends BleEvent {

    public final boolean isSuccess;

    public WriteDescriptorAck(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WriteDescriptorAck)) return false;
        WriteDescriptorAck writeDescriptorAck = (WriteDescriptorAck) o;
        if (isSuccess != writeDescriptorAck.isSuccess) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Only two hash values occur: 1231 for true and 1237 for false.
        return Boolean.hashCode(isSuccess);
    }

    @Override
    public final String toString() {
        return ArgEncoder.joinBoolean(new StringBuilder("WriteDescriptorAck(isSuccess="), isSuccess, ')');
    }
}
