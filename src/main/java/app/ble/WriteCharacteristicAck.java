/*
 * BLE acknowledgement event holding a single isSuccess flag; equality, hash and text depend only
 * on that flag.
 */
package app.ble;

import text.ArgEncoder;

/**
 * This class represents a WriteCharacteristicAck object.
 * It is a subclass of BleEvent.
 */
public final class WriteCharacteristicAck extends BleEvent {
    public WriteCharacteristicAck(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WriteCharacteristicAck)) return false;
        WriteCharacteristicAck writeCharacteristicAck = (WriteCharacteristicAck) o;
        if (isSuccess != writeCharacteristicAck.isSuccess) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isSuccess);
    }

    @Override
    public final String toString() {
        return ArgEncoder.joinBoolean(new StringBuilder("WriteCharacteristicAck(isSuccess="), isSuccess, ')');
    }

    public final boolean isSuccess;
}
