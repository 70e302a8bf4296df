package listeners;

import app.ble.model.DiscoveredDevice;

import java.util.List;

/**
 * Hears the list of Ledger devices found by a BLE scan whenever it changes.
 */
public interface DeviceListListener {
    void onDevicesChanged(List<DiscoveredDevice> devices);
}
