/*
 * Transport that connect uses; BLE is ordinal 0 and USB is ordinal 1.
 */
package app.device.connection;

public enum TransportType {
    BLE,
    USB
}
