package app.ble.errors;

import app.ble.model.ConnectionState;

/**
 * A failed BLE exchange with a Ledger device, carrying why it failed.
 */
public final class BleException extends Exception {
    public final ConnectionState state;

    public BleException(ConnectionState state) {
        super(state.name());
        this.state = state;
    }
}
