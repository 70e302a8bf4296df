package app.ble;

/**
 * A BleEvent that a connected device reports to the transport: the connection itself or an answer.
 */
public abstract class BleConnectionEvent extends BleEvent {
}
