package handlers;

import app.ble.model.ConnectionState;
import app.ble.model.DiscoveredDevice;

/**
 * Hears how a BLE connection attempt to a Ledger device ended: the device it connected to, or why
 * it failed.
 */
public interface ConnectResultHandler {
    void onConnected(DiscoveredDevice device);

    void onConnectionState(ConnectionState state);
}
