package app.ble;

/**
 * Something that happened on a BLE connection to a Ledger device: a GATT callback turned into a
 * value (connected, services discovered, MTU, acks, characteristic changes), or a command.
 * GattConnection.handleEvent switches on the subtype.
 */
public abstract class BleEvent {
}
