package app.ble;

/**
 * A BleEvent that comes from the system rather than the GATT callback: the bonding steps
 * (start, cancel, bonded), handed to GattConnection.handleEvent.
 */
public abstract class BleCommand extends BleEvent {
}
