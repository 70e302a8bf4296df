package app.ble.model;

/**
 * Why a BLE connection to a Ledger device failed; carried by the GATT sender's error state,
 * by BleException and by the connect callbacks.
 */
public enum ConnectionState {
    INTERNAL_STATE,
    CONNECTION_TIMEOUT,
    SERVICE_NOT_FOUND,
    PAIRING_FAILED,
    NO_DEVICE_ADDRESS,
    DEVICE_NOT_FOUND,
    UNKNOWN
}
